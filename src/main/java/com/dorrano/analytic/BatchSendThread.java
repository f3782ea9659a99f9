package com.dorrano.analytic;

import com.dorrano.analytic.report.CustomReport;

import java.util.List;

/**
 * Posts one batch of reports and, once it is accepted, has the kept copy deleted (message 3).
 */
class BatchSendThread extends Thread {
	final CloudAnalytic analytic;
	private final List<CustomReport> batch;

	BatchSendThread(CloudAnalytic analytic, List<CustomReport> batch) {
		this.analytic = analytic;
		this.batch = batch;
	}

	@Override
	public void run() {
		if (analytic.post(batch))
			CloudAnalytic.sendHandler.sendEmptyMessage(3);
	}
}
