/*
 * Handles a successful hero upgrade reply by passing the event to FightReportUtil.handleUserUpdate
 * with 0 as the second argument. It then marks GameDialogs loading as succeeded and no longer
 * active.
 */
package heroAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class HeroUpgradeSuccessListener implements IEventListener {
	final HeroUpgradeAction action;

	HeroUpgradeSuccessListener(HeroUpgradeAction a) {
		action = a;
	}

	@Override
	public void performEvent(DorraNoEvent event) {
		FightReportUtil.getInstance().handleUserUpdate(event, 0);
		System.out.println(this.getClass().getName() + "成功");
		GameDialogs.loadingSucceeded = true;
		GameDialogs.loadingActive = false;
	}

	@Override
	public void prePerformEvent(DorraNoEvent event) {
	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {
	}
}
