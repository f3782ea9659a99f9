/*
 * Timer task that posts a what-1 message to the analytic's handler on each run, so the batch
 * upload runs on that handler's thread.
 */
package com.dorrano.analytic;

import android.os.Message;

import java.util.TimerTask;

class BatchReportTimerTask extends TimerTask{

	final CloudAnalytic analytic;
	
	BatchReportTimerTask(CloudAnalytic analytic){
		this.analytic=analytic;
		
	}
	@Override
	public void run() {
	    
		Message message = new Message();
		message.what = 1;
		analytic.handler.sendMessage(message);
		
	}

}
