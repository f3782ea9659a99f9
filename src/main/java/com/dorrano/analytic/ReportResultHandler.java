/*
 * Main-thread handler for report results, acting on the CloudAnalytic singleton. Message what 2
 * queues the current report and cancels sendTask, and what 3 deletes the stored reports through
 * Xutils.
 */
package com.dorrano.analytic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorrano.analytic.utils.Xutils;

class ReportResultHandler extends Handler          /** 处理上报结果回调*/
{
	ReportResultHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 上报
		case 2:
			CloudAnalytic._instance.addReport(CloudAnalytic._instance.currentReport);
			CloudAnalytic.sendTask.cancel();
			break;
		// 批量上报结果回调
		case 3:
			Xutils.getIntance().deleteReport(CloudAnalytic._instance.context);                          
			break;
		}
		super.handleMessage(msg);
	}

}
