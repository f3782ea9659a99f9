/*
 * On a successful leave, this passes the event to FightReportUtil.handleUserUpdate with 0, logs,
 * and records success in the shared GameDialogs flags.
 */
package elveDor;

import app.common.Logger;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

class LeaveSuccessListener implements IEventListener {
	final LeaveAction action;

	LeaveSuccessListener(final LeaveAction action) {
		this.action = action;
	}

	@Override
	public void performEvent(final DorraNoEvent ev) {
		// The user update is applied before actionPending is cleared, so its effects are in place
		// when the pending flag drops.
		FightReportUtil.getInstance().handleUserUpdate(ev, 0);
		Logger.error("action", this.getClass().getName() + " success");
		GameDialogs.actionSucceeded = true;
		GameDialogs.actionPending = false;
	}

	@Override
	public void postPerformEvent(DorraNoEvent arg0) {
	}

	@Override
	public void prePerformEvent(DorraNoEvent arg0) {
	}

}
