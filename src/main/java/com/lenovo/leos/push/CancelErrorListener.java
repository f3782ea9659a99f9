/*
 * Dialog button handler that ends authentication as failed: it stores "cancel" as the shared error
 * code and a localized message found by resource name, then reports "cancel" to the listener.
 */
package com.lenovo.leos.push;

import android.content.DialogInterface;
import android.content.res.Resources;

class CancelErrorListener implements DialogInterface.OnClickListener {
    private final PsAuthenServiceL.OnAuthenListener listener;
    private final Resources resources;

    CancelErrorListener(Resources resources2, PsAuthenServiceL.OnAuthenListener listener2) {
        this.resources = resources2;
        this.listener = listener2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The static error fields are written before onFinished, so they already hold this outcome
        // when the listener runs.
        PsAuthenServiceL.mErrorCode = "cancel";
        PsAuthenServiceL.mErrorString = this.resources.getString(this.resources.getIdentifier("com.lenovo.leos.pushengine:string/psauthen_error9", null, null));
        this.listener.onFinished(false, "cancel");
    }
}
