/*
 * On success, applies the server update via FightReportUtil, then marks the loading state as
 * succeeded and inactive.
 */
package masteraction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.GameDialogs;
import gameEngine.FightReportUtil;

/**
 * 验证用户信息成功
 */
class CheckAttributeSuccessListener implements IEventListener {

	final CheckAttributeAction action;

	CheckAttributeSuccessListener(CheckAttributeAction action) {
		this.action = action;
	}

	public void performEvent(DorraNoEvent e) {
		// 服务器数据变动
		FightReportUtil.getInstance().handleUserUpdate(e, 0);

		System.out.println(getClass().getName() + "成功");
		// Written after handleUserUpdate returns, so the update has run before loadingActive turns
		// false.
		GameDialogs.loadingSucceeded = true;
		GameDialogs.loadingActive = false;
	}

	public void postPerformEvent(DorraNoEvent e) {
	}

	public void prePerformEvent(DorraNoEvent e) {
	}
}
