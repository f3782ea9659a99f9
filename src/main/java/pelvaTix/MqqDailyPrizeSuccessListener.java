/*
 * On a successful daily mqq prize claim, hands the whole event to FightReportUtil.handleUserUpdate
 * with 0 as its second argument. It then ends the GameDialogs wait as succeeded.
 */
package pelvaTix;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class MqqDailyPrizeSuccessListener implements IEventListener {
    final MqqDailyPrizeAction action;
    MqqDailyPrizeSuccessListener(MqqDailyPrizeAction action) {
        this.action = action;
    }

    public void prePerformEvent(DorraNoEvent event) {}

    public void performEvent(DorraNoEvent event) {
        // The update is applied before loadingActive is cleared below.
        FightReportUtil.getInstance().handleUserUpdate(event,0);
        System.out.println(this.getClass().getName()+"成功");
        GameDialogs.loadingSucceeded = true;
        GameDialogs.loadingActive=false;
    }

	public void postPerformEvent(DorraNoEvent event) {}
}
