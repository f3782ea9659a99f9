/*
 * Dialog button handler that ends authentication as failed with the result "cancel", clearing the
 * shared error code instead of setting one.
 */
package com.lenovo.leos.push;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    private final PsAuthenServiceL.OnAuthenListener listener;

    CancelClickListener(PsAuthenServiceL.OnAuthenListener listener2) {
        this.listener = listener2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PsAuthenServiceL.mErrorCode = "";
        this.listener.onFinished(false, "cancel");
    }
}
