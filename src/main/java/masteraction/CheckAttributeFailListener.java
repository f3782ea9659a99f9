/*
 * On failure, logs the server message, puts it in the dialog title, then marks the loading state
 * as failed and inactive.
 */
package masteraction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

/**
 * 验证用户信息失败
 */
class CheckAttributeFailListener implements IEventListener {

	final CheckAttributeAction action;

	CheckAttributeFailListener(CheckAttributeAction action) {
		this.action = action;
	}

	public void performEvent(DorraNoEvent e) {
		// The cast assumes every failure event is an ActionEvent; another type throws
		// ClassCastException.
		ActionEvent evt = (ActionEvent) e;

		System.out.println(getClass().getName() + "失败");
		System.out.println(getClass().getName() + " 失败原因: " + evt.getMessage());
		GameDialogs.setCurrentTitle(evt.getMessage());
		GameDialogs.loadingSucceeded = false;
		GameDialogs.loadingActive = false;
	}

	public void postPerformEvent(DorraNoEvent e) {
	}

	public void prePerformEvent(DorraNoEvent e) {
	}
}
