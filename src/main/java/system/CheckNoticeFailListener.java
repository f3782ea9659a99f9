/*
 * Handles a failed CheckNoticeAction. It logs to the Android debug log under the notice tag and to
 * standard output, then clears GameState.flagT.
 */
package system;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameState;

class CheckNoticeFailListener implements IEventListener {
    final CheckNoticeAction action;

    CheckNoticeFailListener(final CheckNoticeAction _action) {
	this.action = _action;
    }

    public void prePerformEvent(final DorraNoEvent event) {
    }

    public void performEvent(final DorraNoEvent event) {
    	Log.d("notice", "CheckNoticeAction fail");
		// The failure event must be an ActionEvent, or the cast throws ClassCastException and
		// flagT is left unchanged.
		ActionEvent eventa = (ActionEvent) event;
		System.out.println(getClass().getName() + "失败");
		System.out.println(getClass().getName() + " 失败原因: " + eventa.getMessage());
    	// The success listener clears this flag as well, so flagT ends false whichever way the
    	// check finishes.
    	GameState.flagT = false;
    }

    public void postPerformEvent(final DorraNoEvent event) {
    }
}
