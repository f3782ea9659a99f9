/*
 * Timer task that posts a what-2 message to the static CloudAnalytic.sendHandler on each run.
 */
package com.dorrano.analytic;

import android.os.Message;

import java.util.TimerTask;

class ReportCommitTimerTask extends TimerTask {

	@Override
	public void run() {
		Message message = new Message();
		message.what = 2;
		CloudAnalytic.sendHandler.sendMessage(message);
	}

}
