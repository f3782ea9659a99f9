/*
 * Handles a failed AllianceListAction by logging the failure and the event's message, then marking
 * the shared GameDialogs loading state as finished and unsuccessful; the other two hooks are
 * empty.
 */
package elveDor;

import app.common.Logger;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

/**
 * 失败
 */
class AllianceListFailListener implements IEventListener {

	final AllianceListAction action;

	AllianceListFailListener(AllianceListAction action) {
		this.action = action;
	}

	@Override
	public void performEvent(DorraNoEvent e) {
		// Assumes an ActionEvent; any other event type throws ClassCastException.
		ActionEvent ae = (ActionEvent) e;
		Logger.error("action", getClass().getName() + "失败");
		Logger.error("action", getClass().getName() + " 失败原因: " + ae.getMessage());
		// The outcome is set before loadingActive is cleared.
		GameDialogs.loadingSucceeded= false;
		GameDialogs.loadingActive= false;
	}

	@Override
	public void postPerformEvent(DorraNoEvent e) {
	}

	@Override
	public void prePerformEvent(DorraNoEvent e) {
	}

}
