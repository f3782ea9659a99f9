/*
 * Sends a pay-info query to the internal pay service on a worker thread, then posts code 1 so
 * DialogDismissHandler closes the progress dialog.
 */
package com.lenovo.leos.pay;

import android.os.Message;

class QueryPayInfoThread extends Thread {
	private final IPayObserver observer;
	private final String param;

	QueryPayInfoThread(String param, IPayObserver observer) {
		this.param = param;
		this.observer = observer;
	}

	@Override
	public void run() {
		// Uses the same lock as CreateOrderThread, so requests made with the same context never
		// overlap.
		synchronized (ServiceConnectionUtil.mContext) {
			try {
				ServiceConnectionUtil.mInternalPayService.queryPayInfo(
						ServiceConnectionUtil.getParamString(param), observer);
				Message localMessage = new Message();
				localMessage.what = 1;
				ServiceConnectionUtil.mHandler.sendMessage(localMessage);
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}

	}
}
