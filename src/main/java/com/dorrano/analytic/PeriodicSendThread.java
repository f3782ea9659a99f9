/*
 * Loop thread that sleeps time_span seconds, then posts a what-1 batch-upload message to the
 * analytic's handler, repeating until interrupted. An interrupt during the sleep ends the loop
 * through the catch.
 */
package com.dorrano.analytic;

import android.os.Message;

class PeriodicSendThread extends Thread{

	final CloudAnalytic analytic;
	
	PeriodicSendThread(CloudAnalytic analytic){
		
		this.analytic=analytic;
		
	}
	
	@Override
	public void run() {
		super.run();
		try {
			do {
				Thread.sleep((analytic.time_span * 1000));
				Message message = new Message();
				message.what = 1;
				analytic.handler.sendMessage(message);

			} while (!interrupted());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
