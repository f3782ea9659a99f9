/*
 * Handles a failed attachment claim. It shows the event's message as the current dialog title and
 * logs it. It then records loading as failed and no longer active.
 */
package mailaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class AcceAttachmentFailListener implements IEventListener {
	final AcceAttachmentAction action;

	AcceAttachmentFailListener(AcceAttachmentAction action1) {
		action = action1;
	}

	public void performEvent(DorraNoEvent event) {

		// The cast expects the framework to pass an ActionEvent; any other event type throws
		// ClassCastException.
		ActionEvent e = (ActionEvent) event;
		GameDialogs.setCurrentTitle(e.getMessage());
		System.out.println(getClass().getName() + "失败");
		System.out.println(getClass().getName() + " 失败原因: " + e.getMessage());

		GameDialogs.loadingSucceeded = false;
		GameDialogs.loadingActive = false;

	}

	public void prePerformEvent(DorraNoEvent event) {
	}

	public void postPerformEvent(DorraNoEvent event) {
	}
}
