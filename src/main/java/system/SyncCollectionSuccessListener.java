/*
 * Handles a successful SyncCollectionAction. It passes the event to FightReportUtil's user-update
 * handling, logs success, then marks the dialog loading as finished and succeeded.
 */
package system;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class SyncCollectionSuccessListener implements IEventListener {
    final SyncCollectionAction action;

    SyncCollectionSuccessListener(final SyncCollectionAction _action) {
	this.action = _action;
    }

    public void prePerformEvent(final DorraNoEvent event) {
    }

    public void performEvent(final DorraNoEvent event) {
    	FightReportUtil.getInstance().handleUserUpdate(event, 0);
    	System.out.println(getClass().getName() + "成功");
    	// The result is set before loadingActive is cleared, in the same order as the failure
    	// listener.
    	GameDialogs.loadingSucceeded = true;
		GameDialogs.loadingActive = false;
    }

    public void postPerformEvent(final DorraNoEvent event) {
    }
}
