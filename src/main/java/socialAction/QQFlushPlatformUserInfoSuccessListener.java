/*
 * Handles a successful platform user-info refresh: hands the event to
 * FightReportUtil.handleUserUpdate with argument 0 and logs success. It sets no loading flags.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;

class QQFlushPlatformUserInfoSuccessListener implements IEventListener {

	final QQFlushPlatformUserInfoAction action;

	QQFlushPlatformUserInfoSuccessListener(QQFlushPlatformUserInfoAction action) {
		this.action = action;
	}

	@Override
	public void prePerformEvent(DorraNoEvent dorraNoEvent) {
		
	}

	public void performEvent(DorraNoEvent dorraNoEvent) {
		// This runs before the log line, so an exception thrown by the update skips the success
		// message.
		FightReportUtil.getInstance().handleUserUpdate(dorraNoEvent, 0);
		System.out.println(getClass().getName() + "成功");	
	}

	@Override
	public void postPerformEvent(DorraNoEvent dorraNoEvent) {
		
	}
}
