/*
 * Click listener for the success alert's OK button. The click adds nothing beyond the dialog's own
 * default dismissal.
 */
package com.lenovo.leos.license;

import android.content.DialogInterface;

class SuccessDialogListener
  implements DialogInterface.OnClickListener
{
  final VerifyResultHandler handler;

  SuccessDialogListener(VerifyResultHandler handler)
  {
    this.handler = handler;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {}
}
