/*
 * Handles a successful soldier recruitment: it passes the event to FightReportUtil to update the
 * user, then marks the shared GameDialogs loading state as finished and successful. The pre and
 * post hooks do nothing.
 */
package rallatro;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

/**
 * 征兵行为的响应类
 */
class SoldierRecruitSuccessListener implements IEventListener {
	final SoldierRecruitAction action;

	SoldierRecruitSuccessListener(SoldierRecruitAction pAction) {
		this.action = pAction;
	}

	@Override
	public void prePerformEvent(DorraNoEvent event) {

	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {
	}

	@Override
	public void performEvent(DorraNoEvent e) {
		FightReportUtil.getInstance().handleUserUpdate(e,0);
		// 1.更新用户

		System.out.println(this.getClass().getName() + "成功");

		// loadingSucceeded is set before loadingActive is cleared, so the success result is in
		// place when the loading flag drops.
		GameDialogs.loadingSucceeded = true;
		GameDialogs.loadingActive = false;
	}
}
