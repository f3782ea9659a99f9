/*
 * Drives the verification UI by message code. Code 4 builds the shared License.progress dialog and
 * code 1 shows it. Codes 2 and 3 dismiss it and show a failure or success alert. Text is Chinese
 * when the language is "zh-CN" and English otherwise. Code 4 must be handled before code 1 for a
 * progress dialog to appear, since code 1 only shows an existing one.
 */
package com.lenovo.leos.license;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

class VerifyResultHandler extends Handler
{
    private final Context context;
    private final String language;

    VerifyResultHandler(Context context, String language)
    {
        this.context = context;
        this.language = language;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
            case 1:
                // The null checks let codes 1, 2 and 3 arrive before code 4 without failing; they
                // just skip the progress step.
                if (License.progress != null) {
                    License.progress.show();
                }
                break;
            case 2:
                if (License.progress != null) {
                    License.progress.dismiss();
                }
                // Dialogs are built from the stored context, so it must be one that can host
                // windows, such as an Activity.
                AlertDialog errorDialog = new AlertDialog.Builder(this.context).setTitle("zh-CN".equals(this.language) ? "验证结果" : "Verification Results").setMessage("zh-CN".equals(this.language) ? "验证失败" : "Error!").setPositiveButton("zh-CN".equals(this.language) ? "确定" : "OK", new ErrorDialogListener(this)).create();
                errorDialog.show();
                break;
            case 3:
                if (License.progress != null) {
                    License.progress.dismiss();
                }
                AlertDialog successDialog = new AlertDialog.Builder(this.context).setTitle("zh-CN".equals(this.language) ? "验证结果" : "Verification Results").setMessage("zh-CN".equals(this.language) ? "验证成功" : "Success!").setPositiveButton("zh-CN".equals(this.language) ? "确定" : "OK", new SuccessDialogListener(this)).create();
                successDialog.show();
                break;
            case 4:
                // Each code 4 assigns a new dialog to the shared static field that the other codes
                // show and dismiss.
                License.progress = new ProgressDialog(this.context);
                String message = "zh-CN".equals(this.language) ? "正在验证包安装信息......" : "Validation package installation information......";
                License.progress.setMessage(message);
                License.progress.setTitle("");
                License.progress.setIndeterminate(true);
                // Not cancelable, so only a later code 2 or 3 removes it.
                License.progress.setCancelable(false);
                break;
            default:
                break;
        }
    }
}
