/*
 * Binder interface with a single pay call that takes a request string and a result observer.
 */
package com.lenovo.leos.pay;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IPayService extends IInterface
{
  public abstract void pay(String request, IPayObserver observer)
    throws RemoteException;
}
