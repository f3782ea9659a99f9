package com.dorrano.social.provider;

/**
 * A queued task that the handler runs itself (FacebookHandler.exeCustomTask).
 */
public class CustomTask extends Task {
}
