/*
 * Binder skeleton for a one-call payment service. The service subclasses it and implements pay.
 * onTransact calls pay with the request string and the observer binder read from the parcel,
 * converted through IPayObserver$Stub.asInterface. asInterface returns the local implementation in
 * the same process and a PayServiceProxy around a remote binder otherwise.
 */
package com.lenovo.leos.pay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IPayService$Stub extends Binder
  implements IPayService
{
  private static final String DESCRIPTOR = "com.lenovo.leos.pay.IPayService";
  static final int TRANSACTION_pay = 1;
  
  public IPayService$Stub()
  {
    attachInterface(this, "com.lenovo.leos.pay.IPayService");
  }
  
  public static IPayService asInterface(IBinder binder)
  {
    IPayService service;
    if (binder == null) {
      service = null;
    } else {
      IInterface localInterface = binder.queryLocalInterface("com.lenovo.leos.pay.IPayService");
      if ((localInterface != null) && ((localInterface instanceof IPayService))) {
        service = (IPayService)localInterface;
      } else {
        service = new PayServiceProxy(binder);
      }
    }
    return service;
  }
  
  @Override
  public IBinder asBinder()
  {
    return this;
  }
  
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    boolean handled = true;
    switch (code)
    {
    case TRANSACTION_pay:
      data.enforceInterface("com.lenovo.leos.pay.IPayService");
      // Read order is fixed: interface token, request string, then observer binder. Reading them
      // in any other order would misparse the call.
      pay(data.readString(), IPayObserver$Stub.asInterface(data.readStrongBinder()));
      // The reply holds only the no-exception marker, so any result has to travel back through the
      // observer.
      reply.writeNoException();
      break;
    // IBinder.INTERFACE_TRANSACTION
    case 1598968902:
      reply.writeString("com.lenovo.leos.pay.IPayService");
      break;
    default:
      handled = super.onTransact(code, data, reply, flags);
      break;
    }
    return handled;
  }
}
