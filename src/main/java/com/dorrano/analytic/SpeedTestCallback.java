package com.dorrano.analytic;

import com.dorrano.analytic.utils.XTimeStamp;

/**
 * Reports the measured download speed (bytes per second) as a "speed" event.
 */
public class SpeedTestCallback {
	final CloudAnalytic analytic;

	SpeedTestCallback(CloudAnalytic analytic) {
		this.analytic = analytic;
	}

	public void onSpeed(long bytesPerSecond) {
		analytic.trackEvent(null, "speed", "network", "download", String.valueOf(bytesPerSecond), analytic.param.uid, "",
				XTimeStamp.getTimeStamp(), 0);
	}
}
