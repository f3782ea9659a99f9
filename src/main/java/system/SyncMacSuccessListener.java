/*
 * Handles a successful SyncMacAction. It passes the event to FightReportUtil's user-update
 * handling, then logs success. No loading or progress flags are touched.
 */
package system;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;

class SyncMacSuccessListener implements IEventListener {
	final SyncMacAction action;

	SyncMacSuccessListener(final SyncMacAction _action) {
		this.action = _action;
	}

	public void prePerformEvent(final DorraNoEvent event) {
	}

	/**
	 * The user update runs first, so the success line is printed only if that handling returns
	 * normally.
	 */
	public void performEvent(final DorraNoEvent event) {
		FightReportUtil.getInstance().handleUserUpdate(event, 0);
		System.out.println(getClass().getName() + "成功");
	}

	public void postPerformEvent(final DorraNoEvent event) {
	}
}
