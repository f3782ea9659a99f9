/*
 * Handles a successful platform friend-list refresh. After FightReportUtil.handleUserUpdate
 * processes the event, it marks the current scene's platform friends as loaded and clears the
 * static loadingQQFriend flag.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameLoop;

class QQFlushPlatformFriendsSuccessListener implements IEventListener {

	final QQFlushPlatformFriendsAction action;

	QQFlushPlatformFriendsSuccessListener(QQFlushPlatformFriendsAction action) {
		this.action = action;
	}

	@Override
	public void prePerformEvent(DorraNoEvent dorraNoEvent) {
		
	}

	public void performEvent(DorraNoEvent dorraNoEvent) {
		FightReportUtil.getInstance().handleUserUpdate(dorraNoEvent, 0);

		System.out.println(getClass().getName() + "成功");
		// GameLoop.currentScene is used without a null check, so this listener expects a current
		// scene to be set.
		GameLoop.currentScene.platformFriendsLoaded = true;
		QQFlushPlatformFriendsAction.loadingQQFriend = false;		
	}

	@Override
	public void postPerformEvent(DorraNoEvent dorraNoEvent) {
		
	}
}
