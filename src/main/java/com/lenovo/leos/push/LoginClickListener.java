/*
 * Dialog button handler that starts a login. It shows an indeterminate progress dialog, then hands
 * the typed account and password, the domain and the listener to a LoginThread. That thread runs
 * the network calls off the UI thread and dismisses the progress dialog.
 */
package com.lenovo.leos.push;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.EditText;

class LoginClickListener implements DialogInterface.OnClickListener {
    private final EditText accountField;
    private final Context context;
    private final String domain;
    private final PsAuthenServiceL.OnAuthenListener listener;
    private final EditText passwordField;
    private final Resources resources;

    LoginClickListener(Context context2, Resources resources2, EditText accountField2, EditText passwordField2, PsAuthenServiceL.OnAuthenListener listener2, String domain2) {
        this.context = context2;
        this.resources = resources2;
        this.accountField = accountField2;
        this.passwordField = passwordField2;
        this.listener = listener2;
        this.domain = domain2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProgressDialog progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage(this.resources.getString(this.resources.getIdentifier("com.lenovo.leos.pushengine:string/psauthen_progress", null, null)));
        progressDialog.setTitle("");
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the user cannot close it while the login runs. It is passed only to
        // the thread, which dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The field texts are captured here on the UI thread, since views must not be read from
        // the worker thread.
        new LoginThread(this, this.context, this.accountField.getText().toString(), this.passwordField.getText().toString(), progressDialog, this.listener, this.domain).start();
    }
}
