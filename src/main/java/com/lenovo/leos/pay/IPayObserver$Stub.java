/*
 * Binder skeleton for the receiving side of payment results. The receiver subclasses it and
 * implements payResult, which onTransact calls with the string read from each incoming parcel.
 * asInterface returns the local observer in the same process and a PayObserverProxy around a
 * remote binder otherwise. Both service stubs use it to turn the observer binder in a request into
 * an IPayObserver.
 */
package com.lenovo.leos.pay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IPayObserver$Stub extends Binder
  implements IPayObserver
{
  private static final String DESCRIPTOR = "com.lenovo.leos.pay.IPayObserver";
  static final int TRANSACTION_payResult = 1;
  
  public IPayObserver$Stub()
  {
    attachInterface(this, "com.lenovo.leos.pay.IPayObserver");
  }
  
  public static IPayObserver asInterface(IBinder binder)
  {
    IPayObserver observer;
    if (binder == null) {
      // A request sent without an observer binder reaches the service method with a null observer.
      observer = null;
    } else {
      IInterface localInterface = binder.queryLocalInterface("com.lenovo.leos.pay.IPayObserver");
      if ((localInterface != null) && ((localInterface instanceof IPayObserver))) {
        observer = (IPayObserver)localInterface;
      } else {
        observer = new PayObserverProxy(binder);
      }
    }
    return observer;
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
    case TRANSACTION_payResult:
      // The caller has to write the interface token first and the result string after it.
      data.enforceInterface("com.lenovo.leos.pay.IPayObserver");
      payResult(data.readString());
      reply.writeNoException();
      break;
    // IBinder.INTERFACE_TRANSACTION
    case 1598968902:
      reply.writeString("com.lenovo.leos.pay.IPayObserver");
      break;
    default:
      // Codes other than payResult and the descriptor query go to Binder's default handling.
      handled = super.onTransact(code, data, reply, flags);
      break;
    }
    return handled;
  }
}
