/*
 * Handles a dialog being cancelled, for example by the back key on a cancelable dialog, the same
 * way the cancel button does: error code "cancel", a localized message and a failed "cancel"
 * result.
 */
package com.lenovo.leos.push;

import android.content.DialogInterface;
import android.content.res.Resources;

class CancelListener implements DialogInterface.OnCancelListener {
    private final PsAuthenServiceL.OnAuthenListener listener;
    private final Resources resources;

    CancelListener(Resources resources2, PsAuthenServiceL.OnAuthenListener listener2) {
        this.resources = resources2;
        this.listener = listener2;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PsAuthenServiceL.mErrorCode = "cancel";
        // getIdentifier is given the full "package:type/name" form, so its type and package
        // arguments can be null.
        PsAuthenServiceL.mErrorString = this.resources.getString(this.resources.getIdentifier("com.lenovo.leos.pushengine:string/psauthen_error9", null, null));
        this.listener.onFinished(false, "cancel");
    }
}
