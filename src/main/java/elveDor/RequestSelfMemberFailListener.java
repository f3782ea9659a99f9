/*
 * Failure handler for RequestSelfMemberAction. It logs the class name and the event's message,
 * then sets the shared GameDialogs flags to failed and not pending.
 */
package elveDor;

import app.common.Logger;
import gameEngine.GameDialogs;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

class RequestSelfMemberFailListener implements IEventListener {
	final RequestSelfMemberAction action;

	RequestSelfMemberFailListener(final RequestSelfMemberAction action) {
		this.action = action;
	}

	@Override
	public void performEvent(final DorraNoEvent ev) {
		final ActionEvent e = (ActionEvent) ev;
		Logger.error("action", this.getClass().getName() + "失败");
		Logger.error("action", this.getClass().getName() + " 失败原因: " + e.getMessage());
		// GameDialogs.allianceMember is left as it was, and only the two flags change, result
		// first.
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
