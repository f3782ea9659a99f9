/*
 * Closes the progress dialog that ServiceConnectionUtil last showed when message code 1 arrives.
 */
package com.lenovo.leos.pay;

import android.os.Handler;
import android.os.Message;

class DialogDismissHandler extends Handler {
	@Override
	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 0x1:
			ServiceConnectionUtil.mProgressDialog.dismiss();
			break;
		default:
			break;
		}
		super.handleMessage(paramMessage);
	}
}
