/*
 * Handles a failed platform friend-list refresh: prints the class name and event message on one
 * line, then clears the static QQFlushPlatformFriendsAction.loadingQQFriend flag.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

class QQFlushPlatformFriendsFailListener implements IEventListener {

	final QQFlushPlatformFriendsAction action;

	QQFlushPlatformFriendsFailListener(QQFlushPlatformFriendsAction action) {
		this.action = action;
	}

	@Override
	public void prePerformEvent(DorraNoEvent dorraNoEvent) {

	}

	public void performEvent(DorraNoEvent event) {
		 ActionEvent currentActionEvent = (ActionEvent)event;

		 String message = currentActionEvent.getMessage();
		 String string = getClass().getName() + "失败，失败原因：" + message;
		 System.out.println(string);
		 // The success listener clears this flag as well, so it ends false whichever way the
		 // request finishes.
		 QQFlushPlatformFriendsAction.loadingQQFriend = false;
	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {

	}

}
