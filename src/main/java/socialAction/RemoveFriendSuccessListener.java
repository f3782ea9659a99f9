/*
 * Handles a successful remove-friend request: passes the event to FightReportUtil.handleUserUpdate
 * with argument 0, logs success and marks the dialog load succeeded and inactive.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class RemoveFriendSuccessListener implements IEventListener {

	final RemoveFriendAction action;

	RemoveFriendSuccessListener(RemoveFriendAction action) {
		this.action = action;
	}

	@Override
	public void prePerformEvent(DorraNoEvent dorraNoEvent) {
		
	}

	public void performEvent(DorraNoEvent dorraNoEvent) {
		FightReportUtil.getInstance().handleUserUpdate(dorraNoEvent, 0);
		System.out.println(getClass().getName() + "成功");
		// The outcome flag is set before loadingActive is cleared.
		GameDialogs.loadingSucceeded = true;
		GameDialogs.loadingActive = false;
	}

	@Override
	public void postPerformEvent(DorraNoEvent dorraNoEvent) {
		
	}
}
