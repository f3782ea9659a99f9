/*
 * Handler that passes messages whose what is 0 to the manager's showMessageDialog on the looper it
 * was created on; all other codes are ignored.
 */
package com.tx.shnetgame.sample;

import android.os.Handler;
import android.os.Message;

public class UpdateUIHandler extends Handler {
    final TxNetGameManager manager;
    protected UpdateUIHandler(TxNetGameManager layer) {manager = layer;}
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        switch(msg.what)
        {
            case 0:
                manager.showMessageDialog(msg);
                break;
            default:
                break;
        }
    
    }

}
