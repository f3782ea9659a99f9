/*
 * On add-friend success, passes the event to FightReportUtil.handleUserUpdate, prints a message
 * and marks GameDialogs loading as finished and successful.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class AddFriendSuccessListener implements IEventListener {

	final AddFriendAction action;

	AddFriendSuccessListener(AddFriendAction addFriendAction) {
		action = addFriendAction;
	}

	@Override
	public void prePerformEvent(DorraNoEvent xingcloudevent) {
	}

	@Override
	public void postPerformEvent(DorraNoEvent xingcloudevent) {
	}

	@Override
	public void performEvent(DorraNoEvent event) {
		FightReportUtil.getInstance().handleUserUpdate(event, 0);
		System.out.println(getClass().getName() + "成功");
		// The flags are set only after the user update, so success is reported once the data is
		// applied.
		GameDialogs.loadingSucceeded = true;
		GameDialogs.loadingActive = false;
	}
}
