package com.lenovo.leos.pay;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface. Both calls take a request string and an observer, and neither returns a value.
 */
public abstract interface IInternalPayService extends IInterface
{
  public abstract void createOrder(String request, IPayObserver observer)
    throws RemoteException;
  
  public abstract void queryPayInfo(String request, IPayObserver observer)
    throws RemoteException;
}
