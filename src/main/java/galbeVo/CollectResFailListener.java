/*
 * Failure handler for CollectResAction: logs the class name and the ActionEvent message, then
 * records failure in the shared GameDialogs flags.
 */
package galbeVo;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class CollectResFailListener implements IEventListener {
	final CollectResAction action;

	CollectResFailListener(CollectResAction getuserbyuidaction) {
		action = getuserbyuidaction;
	}

	public void prePerformEvent(DorraNoEvent event) {
	}

	public void performEvent(DorraNoEvent event) {
		// The cast requires fail events to be ActionEvents; any other event type throws
		// ClassCastException here, before either flag is reset.
		ActionEvent ae = (ActionEvent) event;
		System.out.println(getClass().getName() + "失败");
		System.out.println(getClass().getName() + " 失败原因: " + ae.getMessage());
		GameDialogs.loadingSucceeded = false;
		GameDialogs.loadingActive = false;
	}

	public void postPerformEvent(DorraNoEvent event) {

	}
}
