package com.dorrano.analytic.utils;

/**
 * The time stamp that reports carry: seconds since the epoch, as text.
 */
public class XTimeStamp {
	public static String getTimeStamp() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
