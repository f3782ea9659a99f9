/*
 * Binder skeleton for a two-call payment interface. A service subclasses it and implements
 * createOrder and queryPayInfo, and onTransact unpacks each incoming parcel into one of those
 * calls. asInterface serves the client side: it returns the local object when caller and service
 * share a process, and otherwise wraps the binder in InternalPayServiceProxy. Both calls carry a
 * request string and an IPayObserver binder for the result.
 */
package com.lenovo.leos.pay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IInternalPayService$Stub extends Binder
  implements IInternalPayService
{
  private static final String DESCRIPTOR = "com.lenovo.leos.pay.IInternalPayService";
  static final int TRANSACTION_createOrder = 1;
  static final int TRANSACTION_queryPayInfo = 2;
  
  public IInternalPayService$Stub()
  {
    // Registering the descriptor makes queryLocalInterface on this binder return this object
    // inside the same process.
    attachInterface(this, "com.lenovo.leos.pay.IInternalPayService");
  }
  
  public static IInternalPayService asInterface(IBinder binder)
  {
    IInternalPayService service;
    // A null binder, such as one from a service that isn't connected, yields null rather than a
    // proxy.
    if (binder == null) {
      service = null;
    } else {
      IInterface localInterface = binder.queryLocalInterface("com.lenovo.leos.pay.IInternalPayService");
      if ((localInterface != null) && ((localInterface instanceof IInternalPayService))) {
        service = (IInternalPayService)localInterface;
      } else {
        service = new InternalPayServiceProxy(binder);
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
    case TRANSACTION_createOrder:
      // The parcel must start with the matching interface token, then the request string, then the
      // observer binder; enforceInterface throws a SecurityException on a token mismatch.
      data.enforceInterface("com.lenovo.leos.pay.IInternalPayService");
      createOrder(data.readString(), IPayObserver$Stub.asInterface(data.readStrongBinder()));
      // Only the no-exception marker is written; no return value goes back in the reply.
      reply.writeNoException();
      break;
    case TRANSACTION_queryPayInfo:
      data.enforceInterface("com.lenovo.leos.pay.IInternalPayService");
      queryPayInfo(data.readString(), IPayObserver$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      break;
    // IBinder.INTERFACE_TRANSACTION
    case 1598968902:
      reply.writeString("com.lenovo.leos.pay.IInternalPayService");
      break;
    default:
      // Unknown codes fall back to Binder's own handling.
      handled = super.onTransact(code, data, reply, flags);
      break;
    }
    return handled;
  }
}
