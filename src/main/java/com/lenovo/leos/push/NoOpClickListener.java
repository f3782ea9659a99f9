/*
 * Cancel-button handler for the license dialog that does nothing; the alert dialog dismisses
 * itself when the button is pressed.
 */
package com.lenovo.leos.push;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final LicenseDialogListener owner;

    NoOpClickListener(LicenseDialogListener owner2) {
        this.owner = owner2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
