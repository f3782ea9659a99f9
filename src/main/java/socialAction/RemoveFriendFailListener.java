/*
 * Handles a failed remove-friend request: logs the failure and the event message to standard
 * output, then marks the dialog load failed and inactive. The dialog title stays unchanged.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class RemoveFriendFailListener implements IEventListener {

	final RemoveFriendAction action;

	RemoveFriendFailListener(RemoveFriendAction action) {
		this.action = action;
	}

	@Override
	public void prePerformEvent(DorraNoEvent dorraNoEvent) {

	}

	public void performEvent(DorraNoEvent event) {

		 // The event must be an ActionEvent; otherwise the cast throws ClassCastException.
		 ActionEvent currentActionEvent = (ActionEvent)event;

		 System.out.println(getClass().getName() + "失败");
		 System.out.println(getClass().getName() + " 失败原因: "
		 + currentActionEvent.getMessage());
		 GameDialogs.loadingSucceeded = false;
		 GameDialogs.loadingActive = false;

	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {

	}

}
