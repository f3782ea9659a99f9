/*
 * On failure, shows the server message as the dialog title, logs it, and marks the shared loading
 * state as failed and inactive.
 */
package masteraction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

/**
 * 加点，镶宝石失败
 */
class AssignPointFailListener implements IEventListener {

	final AssignPointAndInlayAction action;

	AssignPointFailListener(AssignPointAndInlayAction action) {
		this.action = action;
	}

	public void performEvent(DorraNoEvent e) {
		// The cast assumes the failure event is an ActionEvent; any other type throws
		// ClassCastException.
		ActionEvent evt = (ActionEvent) e;
		GameDialogs.setCurrentTitle(evt.getMessage());

		System.out.println(getClass().getName() + "失败");
		System.out.println(getClass().getName() + " 失败原因: " + evt.getMessage());
		GameDialogs.loadingSucceeded = false;
		GameDialogs.loadingActive = false;
	}

	public void postPerformEvent(DorraNoEvent e) {
	}

	public void prePerformEvent(DorraNoEvent e) {
	}
}
