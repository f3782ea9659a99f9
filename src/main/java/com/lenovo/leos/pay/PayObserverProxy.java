/*
 * Client-side proxy that sends a result string to a remote observer over binder under transaction
 * code 1 with the observer's interface token. It rethrows any exception the observer side reports,
 * and it recycles both parcels even when the call fails.
 */
package com.lenovo.leos.pay;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class PayObserverProxy implements IPayObserver {
	private IBinder remote;

	PayObserverProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	public String getInterfaceDescriptor() {
		return "com.lenovo.leos.pay.IPayObserver";
	}

	@Override
	public void payResult(String paramString) throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1.writeInterfaceToken("com.lenovo.leos.pay.IPayObserver");
			localParcel1.writeString(paramString);
			remote.transact(1, localParcel1, localParcel2,
					0);
			localParcel2.readException();
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}
}
