/*
 * Handles a failed push-player request: logs the event message to standard output and marks the
 * load failed and inactive. It leaves the dialog title and searchResults unchanged.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class PushPlayerFailListener implements IEventListener {

	final PushPlayerAction action;

	PushPlayerFailListener(PushPlayerAction action) {
		this.action = action;
	}

	@Override
	public void prePerformEvent(DorraNoEvent dorraNoEvent) {

	}

	@Override
	public void performEvent(DorraNoEvent dorraNoEvent) {
		// The event must be an ActionEvent, or this cast throws ClassCastException.
		ActionEvent currentActionEvent = (ActionEvent)dorraNoEvent;

		System.out.println(getClass().getName() + "失败");
		System.out.println(getClass().getName() + " 失败原因: " + currentActionEvent.getMessage());
		GameDialogs.loadingSucceeded = false;
		GameDialogs.loadingActive = false;
	}

	@Override
	public void postPerformEvent(DorraNoEvent dorraNoEvent) {

	}
}
