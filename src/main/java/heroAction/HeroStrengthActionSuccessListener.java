/*
 * On a successful hero strength action, performEvent forwards the event to
 * FightReportUtil.handleUserUpdate with 0, prints success, and sets the shared GameDialogs flags
 * to succeeded and inactive; the other callbacks are empty.
 */
package heroAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class HeroStrengthActionSuccessListener implements IEventListener {

	final HeroStrengthAction	heroStrengthAction;
    
    HeroStrengthActionSuccessListener(final HeroStrengthAction heroStrengthAction) {
        this.heroStrengthAction = heroStrengthAction;
    }
    
    @Override
    public void prePerformEvent(DorraNoEvent event) {

    }

    @Override
    public void performEvent(DorraNoEvent event) {

        FightReportUtil.getInstance().handleUserUpdate(event, 0);
        System.out.println(this.getClass().getName() + "成功");
        // Succeeded is set first, so it is already true when loadingActive turns false.
        GameDialogs.loadingSucceeded = true;
        GameDialogs.loadingActive = false;

    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {

    }

}
