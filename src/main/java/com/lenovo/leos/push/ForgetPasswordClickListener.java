/*
 * Opens the push engine's password-recovery activity by explicit package and class name, and
 * passes the username field's current text as the "username" extra.
 */
package com.lenovo.leos.push;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

class ForgetPasswordClickListener implements View.OnClickListener {
    private final Context context;
    private final EditText usernameField;

    ForgetPasswordClickListener(EditText usernameField2, Context context2) {
        this.usernameField = usernameField2;
        this.context = context2;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName("com.lenovo.leos.pushengine", "com.lenovo.leos.pushsetting.PsForgetPasswdActivity");
        // The field is read on each click, not at construction, so edits made after the dialog is
        // built are sent. The StringBuilder wrap produces an equal string.
        intent.putExtra("username", new StringBuilder(String.valueOf(this.usernameField.getText().toString())).toString());
        this.context.startActivity(intent);
    }
}
