/*
 * Client-side binder proxy for the internal pay service. Each call writes the interface token, a
 * request string and an optional observer binder into a parcel, sends it under a transaction code,
 * and rethrows any exception the service wrote into the reply. createOrder uses code 1 and
 * queryPayInfo uses code 2, so the token and both codes must match the service's stub.
 */
package com.lenovo.leos.pay;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class InternalPayServiceProxy implements IInternalPayService {
	private IBinder remote;

	InternalPayServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	public String getInterfaceDescriptor() {
		return "com.lenovo.leos.pay.IInternalPayService";
	}

	@Override
	public void createOrder(String paramString, IPayObserver paramIPayObserver)
			throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1
					.writeInterfaceToken("com.lenovo.leos.pay.IInternalPayService");
			localParcel1.writeString(paramString);
			IBinder localIBinder = null;
			// A null observer is written as a null binder, so the service receives no callback
			// object.
			if (paramIPayObserver != null)
				localIBinder = paramIPayObserver.asBinder();
			localParcel1.writeStrongBinder(localIBinder);
			remote.transact(1, localParcel1,
					localParcel2, 0);
			localParcel2.readException();
		} finally {
			// Both pooled parcels are returned even when transact or readException throws.
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	@Override
	public void queryPayInfo(String paramString,
			IPayObserver paramIPayObserver) throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1
					.writeInterfaceToken("com.lenovo.leos.pay.IInternalPayService");
			localParcel1.writeString(paramString);
			IBinder localIBinder = null;
			if (paramIPayObserver != null)
				localIBinder = paramIPayObserver.asBinder();
			localParcel1.writeStrongBinder(localIBinder);
			remote.transact(2, localParcel1,
					localParcel2, 0);
			localParcel2.readException();
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}
}
