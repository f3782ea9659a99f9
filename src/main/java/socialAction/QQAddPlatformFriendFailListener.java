/*
 * Handles a failed platform add-friend request by printing one line with the class name and the
 * event message; it changes no dialog or loading flags.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

class QQAddPlatformFriendFailListener implements IEventListener {

	final QQAddPlatformFriendAction action;

	QQAddPlatformFriendFailListener( QQAddPlatformFriendAction action) {
		this.action = action;
	}

	@Override
	public void prePerformEvent(DorraNoEvent dorraNoEvent) {
		
	}

	public void performEvent(DorraNoEvent event) {

		 // The cast assumes an ActionEvent; any other event type throws ClassCastException.
		 ActionEvent currentActionEvent = (ActionEvent)event;
		 String message = currentActionEvent.getMessage();
		 String string = getClass().getName() + "失败，失败原因：" + message;
		 System.out.println(string);
	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {

	}

}
