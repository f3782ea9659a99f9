/*
 * Handles a successful platform add-friend request: passes the event to
 * FightReportUtil.handleUserUpdate with argument 0, then logs success. It sets no dialog flags.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;

class QQAddPlatformFriendSuccessListener implements IEventListener {

	final QQAddPlatformFriendAction action;

	QQAddPlatformFriendSuccessListener(QQAddPlatformFriendAction action) {
		this.action = action;
	}

	@Override
	public void prePerformEvent(DorraNoEvent dorraNoEvent) {

	}

	@Override
	public void performEvent(DorraNoEvent dorraNoEvent) {
		FightReportUtil.getInstance().handleUserUpdate(dorraNoEvent, 0);
		System.out.println(getClass().getName() + "成功");
	}

	@Override
	public void postPerformEvent(DorraNoEvent dorraNoEvent) {

	}
}
