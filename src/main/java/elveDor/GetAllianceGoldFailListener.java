/*
 * Failure handler for GetAllianceGoldAction. It logs the class name and the event's message twice
 * over, then marks the shared GameDialogs result as failed and no longer pending.
 */
package elveDor;

import app.common.Logger;
import gameEngine.GameDialogs;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

class GetAllianceGoldFailListener implements IEventListener {
	final GetAllianceGoldAction action;

	GetAllianceGoldFailListener(final GetAllianceGoldAction action) {
		this.action = action;
	}

	@Override
	public void performEvent(final DorraNoEvent ev) {
		final ActionEvent e = (ActionEvent) ev;
		Logger.error("action", this.getClass().getName() + "失败");
		Logger.error("action", this.getClass().getName() + " 失败原因: " + e.getMessage());
		// The result is written before the pending flag is cleared, so anything that sees
		// actionPending false finds actionSucceeded already set.
		GameDialogs.actionSucceeded = false;
		GameDialogs.actionPending = false;
	}

	@Override
	public void postPerformEvent(final DorraNoEvent ev) {
	}

	@Override
	public void prePerformEvent(final DorraNoEvent ev) {
	}

}
