/*
 * Click listener for the failure alert's OK button. The click adds nothing beyond the dialog's own
 * default dismissal.
 */
package com.lenovo.leos.license;

import android.content.DialogInterface;

class ErrorDialogListener
  implements DialogInterface.OnClickListener
{
  final VerifyResultHandler handler;

  ErrorDialogListener(VerifyResultHandler handler)
  {
    this.handler = handler;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {}
}
