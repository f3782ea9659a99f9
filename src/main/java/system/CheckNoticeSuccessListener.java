/*
 * Handles a successful CheckNoticeAction. It passes the event to FightReportUtil's user-update
 * handling, clears GameState.flagT, and logs success.
 */
package system;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameState;

class CheckNoticeSuccessListener implements IEventListener {
    final CheckNoticeAction action;

    CheckNoticeSuccessListener(final CheckNoticeAction _action) {
	this.action = _action;
    }

    public void prePerformEvent(final DorraNoEvent event) {
    }

    public void performEvent(final DorraNoEvent event) {
    	Log.d("notice", "CheckNoticeAction success");
    	FightReportUtil.getInstance().handleUserUpdate(event, 0);
    	// The flag is cleared only after the user update has returned, and the failure listener
    	// clears it too, so it ends false on either outcome.
    	GameState.flagT = false;
    	System.out.println("检查消息成功了");
		System.out.println(getClass().getName() + "成功");
    }

    public void postPerformEvent(final DorraNoEvent event) {
    }
}
