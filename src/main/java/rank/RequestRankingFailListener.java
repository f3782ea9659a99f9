/*
 * Handles a failed ranking request: it logs the event message, shows that message as the current
 * dialog title, and marks GameDialogs loading as finished without success.
 */
package rank;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import app.common.Logger;

import gameEngine.GameDialogs;

class RequestRankingFailListener implements IEventListener {

	final RequestRankingAction action;

	RequestRankingFailListener(RequestRankingAction requestRankingAction) {
		action = requestRankingAction;
	}

	@Override
	public void prePerformEvent(DorraNoEvent xingcloudevent) {
	}

	@Override
	public void postPerformEvent(DorraNoEvent xingcloudevent) {
	}

	@Override
	public void performEvent(DorraNoEvent event) {
		// The cast throws ClassCastException if the event is not an ActionEvent.
		final ActionEvent event1 = ((ActionEvent) event);
		Logger.error("action",
				"RequestRankingAction fail reason: " + event1.getMessage());
		GameDialogs.setCurrentTitle(event1.getMessage());
		GameDialogs.loadingSucceeded = false;
		GameDialogs.loadingActive = false;
	}

}
