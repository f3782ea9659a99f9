/*
 * Binder callback interface that delivers a payment result as one string.
 */
package com.lenovo.leos.pay;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IPayObserver extends IInterface
{
  public abstract void payResult(String result)
    throws RemoteException;
}
