/*
 * On click, loads a license text for the device language from the push engine package's assets and
 * shows it in a cancelable dialog. The dialog's OK button opens registration and its cancel button
 * does nothing. The text is read in 2048-char chunks into a StringBuilder. Any exception while
 * reading is swallowed, so the dialog still appears with whatever text was read before the
 * failure, possibly none.
 */
package com.lenovo.leos.push;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;

import java.io.InputStreamReader;

class LicenseDialogListener implements View.OnClickListener {
    private final Context context;
    private final Resources resources;

    LicenseDialogListener(Context context2, Resources resources2) {
        this.context = context2;
        this.resources = resources2;
    }

    @Override
    public void onClick(View v) {
        StringBuilder buffer = null;
        try {
            buffer = new StringBuilder(2048);
            char[] readBuf = new char[2048];
            String pkgName = "com.lenovo.leos.pushengine";
            PackageManager pm = this.context.getPackageManager();
            // the license text is read from the push engine's assets in the device language
            InputStreamReader inputReader = new InputStreamReader(pm.getResourcesForApplication(pkgName).getAssets().open("license1_" + PsDeviceInfo.getLanguage(this.context) + ".txt"));
            // read returns -1 at end of stream. Only then is the reader closed and the loop left.
            while (true) {
                int len = inputReader.read(readBuf);
                if (len < 0) {
                    if (inputReader != null) {
                        inputReader.close();
                    }
                    break;
                }
                buffer.append(readBuf, 0, len);
            }
        } catch (Exception e) {
        }
        // The title and button labels are resolved by their full resource name each time the
        // dialog is shown.
        new AlertDialog.Builder(this.context).setTitle(this.resources.getString(this.resources.getIdentifier("com.lenovo.leos.pushengine:string/psauthen_registerlegalt", null, null))).setCancelable(true).setMessage(buffer.toString()).setPositiveButton(this.resources.getString(this.resources.getIdentifier("com.lenovo.leos.pushengine:string/psauthen_ok", null, null)), new RegisterClickListener(this, this.context)).setNegativeButton(this.resources.getString(this.resources.getIdentifier("com.lenovo.leos.pushengine:string/psauthen_cancel", null, null)), new NoOpClickListener(this)).create().show();
    }
}
