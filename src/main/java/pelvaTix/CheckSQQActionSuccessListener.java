/*
 * Takes the success event of an sqq check and parses its sqqLevel and sqqType properties into the
 * static CheckSQQAction fields. It logs them, then ends the GameDialogs wait as succeeded.
 */
package pelvaTix;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class CheckSQQActionSuccessListener implements IEventListener {
    final CheckSQQAction action;
    CheckSQQActionSuccessListener(CheckSQQAction action) {
        this.action = action;
    }

    public void prePerformEvent(DorraNoEvent event) {}

    public void performEvent(DorraNoEvent event) {
    	CheckSQQAction.isCheckSucceed = true;
        ActionEvent e = (ActionEvent) event;
        Object data = e.getData();
        AsObject obj = (AsObject)data;
        //玩家的当前等级
        int b = Integer.parseInt(obj.getProperty("sqqLevel").toString());
        // Both values are parsed before either static is assigned. So a NumberFormatException on
        // sqqType leaves sqqLevel at the 0 it was reset to.
        int type = Integer.parseInt(obj.getProperty("sqqType").toString());
        CheckSQQAction.sqqLevel = b;
        CheckSQQAction.sqqType = type;
        Log.d("action", "CheckSQQAction success sqqLevel = " + CheckSQQAction.sqqLevel + ", sqqType = " + CheckSQQAction.sqqType);
        GameDialogs.loadingSucceeded = true;
        GameDialogs.loadingActive=false;
    }

	public void postPerformEvent(DorraNoEvent event) {}
}
