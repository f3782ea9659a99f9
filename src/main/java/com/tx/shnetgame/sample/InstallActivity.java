package com.tx.shnetgame.sample;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * Offers to download the QQ plugin when it is not installed; started for a result by
 * TxNetGameManager, answered with a pay_state by the download task or the cancel button.
 */
public class InstallActivity extends Activity {
    Dialog connectionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TxNetGameManager.installactivity = this;
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("正在下载...");
        connectionDialog = progress;
        new AlertDialog.Builder(this)
                .setMessage("需要安装QQ游戏插件，是否下载？")
                .setCancelable(false)
                .setPositiveButton("下载", new ConnectDialogClickListener(this))
                .setNegativeButton("取消", new InstallCancelClickListener(this))
                .create().show();
    }
}
