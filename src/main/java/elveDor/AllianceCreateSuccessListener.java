/*
 * Handles a successful AllianceCreateAction by passing the event to
 * FightReportUtil.handleUserUpdate with 0 and logging success at error level, then marking the
 * shared loading state as finished and successful.
 */
package elveDor;

import app.common.Logger;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class AllianceCreateSuccessListener implements IEventListener {

	final AllianceCreateAction action;

	AllianceCreateSuccessListener(AllianceCreateAction action) {
		this.action = action;
	}

	@Override
	public void performEvent(DorraNoEvent e) {
		FightReportUtil.getInstance().handleUserUpdate(e, 0);
		Logger.error("action", getClass().getName() + "成功");
		// Set before loadingActive is cleared, so the result is already in place once loading
		// reads as over.
		GameDialogs.loadingSucceeded= true;
		GameDialogs.loadingActive= false;
	}

	@Override
	public void postPerformEvent(DorraNoEvent e) {
	}

	@Override
	public void prePerformEvent(DorraNoEvent e) {
	}

}
