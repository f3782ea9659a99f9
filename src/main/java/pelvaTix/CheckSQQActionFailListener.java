/*
 * Handles a failed sqq check. It clears isCheckSucceed and reports the message to stdout and the
 * Android log. It then always ends the GameDialogs wait as failed, because doCheckSQQAction always
 * waits.
 */
package pelvaTix;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class CheckSQQActionFailListener implements IEventListener {
    final CheckSQQAction action;
    CheckSQQActionFailListener(CheckSQQAction action) {
        this.action = action;
    }

    public void prePerformEvent(DorraNoEvent event) {}

    public void performEvent(DorraNoEvent fail) {
    	// sqqLevel keeps the 0 set by doCheckSQQAction, so callers see level 0 with isCheckSucceed
    	// false.
    	CheckSQQAction.isCheckSucceed = false;
        ActionEvent e = (ActionEvent) fail;
        System.out.println(this.getClass().getName()+"失败");
        System.out.println(this.getClass().getName()+" 失败原因: "+e.getMessage());
        Log.d("action", "CheckSQQAction fail reason: "+e.getMessage());
        GameDialogs.loadingSucceeded = false;
        GameDialogs.loadingActive=false;
    }

	public void postPerformEvent(DorraNoEvent event) {}
}
