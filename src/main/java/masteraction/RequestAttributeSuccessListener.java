/*
 * On success, applies the server update via FightReportUtil, then sets isActionSuccess and clears
 * isDoingAction.
 */
package masteraction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;

/**
 * 五行掌门人信息成功
 */
class RequestAttributeSuccessListener implements IEventListener {

	final RequestAttributeAction action;

	RequestAttributeSuccessListener(RequestAttributeAction action) {
		this.action = action;
	}

	public void performEvent(DorraNoEvent e) {
		// 服务器数据变动
		FightReportUtil.getInstance().handleUserUpdate(e, 0);

		System.out.println(getClass().getName() + "成功");
		// The outcome is written before isDoingAction is cleared, matching the order in the fail
		// listener.
		RequestAttributeAction.isActionSuccess = true;
		RequestAttributeAction.isDoingAction = false;
	}

	public void postPerformEvent(DorraNoEvent e) {
	}

	public void prePerformEvent(DorraNoEvent e) {
	}
}
