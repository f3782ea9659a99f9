/*
 * Handles a successful AllowApplicationAction by logging success, passing the event to
 * handleUserUpdate with 0 through the FightReportUtil.instance field, then marking the shared
 * loading state as finished and successful.
 */
package elveDor;

import app.common.Logger;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class AllowApplicationSuccessListener implements IEventListener {

	final AllowApplicationAction action;

	AllowApplicationSuccessListener(AllowApplicationAction action) {
		this.action = action;
	}

	@Override
	public void performEvent(DorraNoEvent e) {
		Logger.error("action", "AllowApplicationAction success");
		
		FightReportUtil.instance.handleUserUpdate(e, 0);
		// The outcome is stored before loadingActive is cleared, so the result is set once loading
		// ends.
		GameDialogs.loadingSucceeded = true;
		GameDialogs.loadingActive = false;
	}

	@Override
	public void postPerformEvent(DorraNoEvent e) {
	}

	@Override
	public void prePerformEvent(DorraNoEvent e) {
	}

}
