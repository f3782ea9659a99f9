/*
 * Receives bind and unbind events for the internal pay service and stores its interface in
 * ServiceConnectionUtil. PayServiceConnection does the same for the other service, so either side
 * fires the pending open observer only once both interfaces are set, and the pending close
 * observer only once both are null. Each observer is cleared afterwards, so it fires at most once.
 */
package com.lenovo.leos.pay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

class InternalServiceConnection implements ServiceConnection {
	@Override
	public void onServiceConnected(ComponentName paramComponentName,
			IBinder paramIBinder) {
		Log.i("PK_PAYMENT", "start order ServiceConnection");
		ServiceConnectionUtil.mInternalPayService = IInternalPayService$Stub.asInterface(paramIBinder);
		if ((ServiceConnectionUtil.mPayService != null) && (ServiceConnectionUtil.mInternalPayService != null)) {
			if (ServiceConnectionUtil.mOpenObserver != null)
				ServiceConnectionUtil.mOpenObserver.onFinished();
			ServiceConnectionUtil.mOpenObserver = null;
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName paramComponentName) {
		ServiceConnectionUtil.mInternalPayService = null;
		if ((ServiceConnectionUtil.mPayService == null) && (ServiceConnectionUtil.mInternalPayService == null)) {
			if (ServiceConnectionUtil.mCloseObserver != null)
				ServiceConnectionUtil.mCloseObserver.onFinished();
			ServiceConnectionUtil.mCloseObserver = null;
		}
	}
}
