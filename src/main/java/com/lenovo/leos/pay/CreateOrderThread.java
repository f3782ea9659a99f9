/*
 * Sends a create-order request to the internal pay service on a worker thread, then posts code 1
 * so DialogDismissHandler closes the progress dialog.
 */
package com.lenovo.leos.pay;

import android.os.Message;

class CreateOrderThread extends Thread {
	private final IPayObserver observer;
	private final String param;

	CreateOrderThread(String param, IPayObserver observer) {
		this.param = param;
		this.observer = observer;
	}

	@Override
	public void run() {
		// Shares this lock with QueryPayInfoThread, so two requests made with the same context run
		// one after the other.
		synchronized (ServiceConnectionUtil.mContext) {
			try {
				ServiceConnectionUtil.mInternalPayService.createOrder(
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
