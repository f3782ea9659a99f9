/*
 * Dialog button handler that returns RESULT_OK with pay_state set to RESULT_INSTALL_CANCEL and
 * empty game_uid and game_sid, then finishes the activity held in
 * TxNetGameManager.installactivity, which must already be set.
 */
package com.tx.shnetgame.sample;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class InstallCancelClickListener implements DialogInterface.OnClickListener{
    
    final InstallActivity installActivity;
    
    InstallCancelClickListener(InstallActivity activity){
        installActivity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        
        Intent data = new Intent();
        data.putExtra("pay_state", TxNetGameManager.RESULT_INSTALL_CANCEL);
        data.putExtra("game_uid", "");
        data.putExtra("game_sid", "");
        
        TxNetGameManager.installactivity.setResult(Activity.RESULT_OK,data);
        TxNetGameManager.installactivity.finish();
        
    }

}
