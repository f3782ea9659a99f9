/*
 * Handles a failed PayAction. It logs the listener's class name and the event's message, then
 * marks the pending load as failed and finished.
 */
package ValtaNo;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import app.common.Logger;

import gameEngine.GameDialogs;

class PayFailListener implements IEventListener {
	final PayAction payAction;

	PayFailListener(PayAction action) {
		payAction = action;
	}

	@Override
	public void performEvent(DorraNoEvent event) {
		ActionEvent ae = (ActionEvent) event;
		Logger.error("action", this.getClass().getName() + "失败");
		Logger.error("action", this.getClass().getName() + " 失败原因: " + ae.getMessage());
		// succeeded is set false before active is cleared, so anything that sees the load end
		// already finds the failure flag in place.
		GameDialogs.loadingSucceeded = false;
		GameDialogs.loadingActive = false;
	}

	@Override
	public void prePerformEvent(DorraNoEvent event) {

	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {

	}

}
