/*
 * Dialog button handler that shows the install activity's connection dialog, then runs the
 * Runnable in TxNetGameManager.self.inst on a new thread, so a manager must exist first.
 */
package com.tx.shnetgame.sample;

import android.content.DialogInterface;

class ConnectDialogClickListener implements DialogInterface.OnClickListener{
    
    final InstallActivity installActivity;
    
    ConnectDialogClickListener(InstallActivity activity){
        installActivity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        installActivity.connectionDialog.show();
        
       
        
        new Thread(TxNetGameManager.self.inst).start();
        
    }

}
