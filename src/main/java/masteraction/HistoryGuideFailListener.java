/*
 * On failure of HistoryGuideOverAction, logs the server message and marks the loading state as
 * failed and inactive.
 */
package masteraction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

/**
 * 历史向导
 */
class HistoryGuideFailListener implements IEventListener {

	final HistoryGuideOverAction action;

	HistoryGuideFailListener(HistoryGuideOverAction action) {
		this.action = action;
	}

	public void performEvent(DorraNoEvent e) {
		ActionEvent evt = (ActionEvent) e;

		System.out.println(getClass().getName() + "失败");
		System.out.println(getClass().getName() + " 失败原因: " + evt.getMessage());
		// Unlike the point and attribute-check fail listeners, this one leaves the dialog title
		// unchanged.
		GameDialogs.loadingSucceeded = false;
		GameDialogs.loadingActive = false;
	}

	public void postPerformEvent(DorraNoEvent e) {
	}

	public void prePerformEvent(DorraNoEvent e) {
	}
}
