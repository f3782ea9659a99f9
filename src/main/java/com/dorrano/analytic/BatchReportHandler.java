/*
 * Runs batch uploads on the main thread. When a message with what 1 arrives and both network
 * checks on the analytic's context pass, it sends the batched reports and then clears them.
 */
package com.dorrano.analytic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorrano.analytic.utils.Xutils;

class BatchReportHandler extends Handler {
	  final CloudAnalytic analytic;
	  
	  BatchReportHandler(CloudAnalytic analytic){
		super(Looper.getMainLooper());
		this.analytic=analytic;
	  }
	  
	  	@Override
		public void handleMessage(Message msg) {
	  		switch (msg.what) {
				// 批量上报
				case 1:
					if (Xutils.isAppNetworkPermit(analytic.context) && Xutils.isNetworkAvailable(analytic.context)) {
						analytic.sendBatchReport();
					    analytic.removeAllReport();	
					}
					break;
			}
			super.handleMessage(msg);
		}
}
