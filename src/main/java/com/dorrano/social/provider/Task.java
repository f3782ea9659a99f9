package com.dorrano.social.provider;

/**
 * A unit of work queued on a TaskHandler (enqueueTask, dequeueTask, commit).
 */
public class Task {
}
