/*
 * Worker thread that logs in and then fetches the token for one domain, reporting to the listener
 * from this background thread. A reply starting with "USS" counts as failure. If either step
 * fails, the shared error code is set from that reply and the chain stops. On success the code is
 * cleared and the token is passed on.
 */
package com.lenovo.leos.push;

import android.app.ProgressDialog;
import android.content.Context;

class LoginThread extends Thread {
    private final String account;
    private final Context context;
    private final String domain;
    final LoginClickListener owner;
    private final String password;
    private final ProgressDialog progressDialog;
    private final PsAuthenServiceL.OnAuthenListener listener;

    LoginThread(LoginClickListener owner2, Context context2, String account2, String password2, ProgressDialog progressDialog2, PsAuthenServiceL.OnAuthenListener listener2, String domain2) {
        this.owner = owner2;
        this.context = context2;
        this.account = account2;
        this.password = password2;
        this.progressDialog = progressDialog2;
        this.listener = listener2;
        this.domain = domain2;
    }

    @Override
    public void run() {
        String tgtres = PsUserServerToolkitL.loginUser(this.context, this.account, this.password);
        // The progress dialog is dismissed as soon as login returns, before the token request, so
        // the second network step runs without it.
        this.progressDialog.dismiss();
        if (tgtres.substring(0, 3).equalsIgnoreCase("USS")) {
            // substring(5) drops the first five characters, e.g. "USS-0202" gives "202".
            PsAuthenServiceL.mErrorCode = tgtres.substring(5);
            PsAuthenServiceL.setErrorString(this.context);
            this.listener.onFinished(false, tgtres);
            return;
        }
        String result = PsUserServerToolkitL.getStData(this.context, this.domain);
        if (result.substring(0, 3).equalsIgnoreCase("USS")) {
            PsAuthenServiceL.mErrorCode = result.substring(5);
            PsAuthenServiceL.setErrorString(this.context);
            this.listener.onFinished(false, result);
            return;
        }
        PsAuthenServiceL.mErrorCode = "";
        PsAuthenServiceL.setErrorString(this.context);
        this.listener.onFinished(true, result);
    }
}
