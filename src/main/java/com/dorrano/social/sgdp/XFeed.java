package com.dorrano.social.sgdp;

/**
 * A feed kept by FacebookHandler.
 */
public class XFeed {
}
