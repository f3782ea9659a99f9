/*
 * Checks the typed password against the stored password and reports the outcome to the listener as
 * true or false, with an empty result string.
 */
package com.lenovo.leos.push;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

class PasswordVerifyListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final PsAuthenServiceL.OnAuthenListener listener;
    private final EditText passwordField;

    PasswordVerifyListener(EditText passwordField2, Context context2, PsAuthenServiceL.OnAuthenListener listener2) {
        this.passwordField = passwordField2;
        this.context = context2;
        this.listener = listener2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String passwd = this.passwordField.getText().toString();
        // logout stores an empty password, so after logout only an empty entry matches.
        if (PsPushUserData.getValue(this.context, "LenovoUser", "Password").equals(passwd)) {
            PsAuthenServiceL.mErrorCode = "";
            this.listener.onFinished(true, "");
            return;
        }
        // A wrong password sets no error code; the outcome is carried only by the boolean.
        PsAuthenServiceL.mErrorCode = "";
        this.listener.onFinished(false, "");
    }
}
