/*
 * Delivers one result string to an observer on its own thread, so the caller never waits on the
 * binder call. A RemoteException is only logged, and that result is lost.
 */
package com.lenovo.leos.pay;

import android.os.RemoteException;
import android.util.Log;

class PayResultThread extends Thread
{
	private final IPayObserver paramIPayObserver;
	private final String paramString;

	PayResultThread(IPayObserver paramIPayObserver, String paramString)
	{
		this.paramIPayObserver = paramIPayObserver;
		this.paramString = paramString;
	}

	@Override
	public void run()
	{
		try
		{
			this.paramIPayObserver.payResult(this.paramString);
			return;
		}
		catch (RemoteException localRemoteException)
		{
			Log.e("PK_PAYMENT", localRemoteException.toString());
		}
	}
}
