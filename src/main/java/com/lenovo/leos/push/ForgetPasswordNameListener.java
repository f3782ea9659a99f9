/*
 * Starts the same password-recovery activity as the field-based handler, but passes a username
 * that is fixed when this listener is built.
 */
package com.lenovo.leos.push;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class ForgetPasswordNameListener implements View.OnClickListener {
    private final Context context;
    private final String username;

    ForgetPasswordNameListener(String username2, Context context2) {
        this.username = username2;
        this.context = context2;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName("com.lenovo.leos.pushengine", "com.lenovo.leos.pushsetting.PsForgetPasswdActivity");
        // String.valueOf turns a null username into the text "null" instead of throwing.
        intent.putExtra("username", new StringBuilder(String.valueOf(this.username)).toString());
        this.context.startActivity(intent);
    }
}
