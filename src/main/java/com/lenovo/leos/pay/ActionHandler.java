/*
 * Turns message codes into actions on this handler's looper: 1 shows PsAuthenServiceL's last error
 * as a short toast, while 2, 3 and 4 call createOrder, queryPayInfo and pay again with the request
 * string and observer that LoginAuthListener last stored in ServiceConnectionUtil. Other codes are
 * ignored.
 */
package com.lenovo.leos.pay;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lenovo.leos.push.PsAuthenServiceL;

class ActionHandler extends Handler {
	@Override
	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 0x1:
			Toast.makeText(ServiceConnectionUtil.mContext, PsAuthenServiceL.getLastErrorString(), 0)
					.show();
			break;
		case 0x2:
			ServiceConnectionUtil.createOrder(ServiceConnectionUtil.mContext,
					ServiceConnectionUtil.paramString, ServiceConnectionUtil.resultInfo);
			break;
		case 0x3:
			ServiceConnectionUtil.queryPayInfo(ServiceConnectionUtil.mContext,
					ServiceConnectionUtil.paramString, ServiceConnectionUtil.resultInfo);
			break;
		case 0x4:
			ServiceConnectionUtil.pay(ServiceConnectionUtil.mContext,
					ServiceConnectionUtil.paramString, ServiceConnectionUtil.resultInfo);
			break;
		default:
			break;
		}
		super.handleMessage(paramMessage);
	}
}
