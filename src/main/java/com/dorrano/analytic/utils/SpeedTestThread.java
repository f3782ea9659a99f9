/*
 * Runs one download test off the calling thread and hands the bytes-per-second result to the
 * callback; a failure is only printed, so onSpeed is not called.
 */
package com.dorrano.analytic.utils;

import com.dorrano.analytic.SpeedTestCallback;

class SpeedTestThread extends Thread {
	final DownloadTester tester;
	private final SpeedTestCallback callback;

	SpeedTestThread(DownloadTester tester, SpeedTestCallback callback) {
		this.tester = tester;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			callback.onSpeed(tester.download());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
