/*
 * OK-button handler of the license dialog. It launches the push engine's registration activity by
 * explicit package and class name, with no extras.
 */
package com.lenovo.leos.push;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class RegisterClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    final LicenseDialogListener owner;

    RegisterClickListener(LicenseDialogListener owner2, Context context2) {
        this.owner = owner2;
        this.context = context2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClassName("com.lenovo.leos.pushengine", "com.lenovo.leos.pushsetting.PsRegisterActivity");
        this.context.startActivity(intent);
    }
}
