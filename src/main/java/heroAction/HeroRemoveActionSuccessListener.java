/*
 * On a successful hero remove action, performEvent passes the event to
 * FightReportUtil.handleUserUpdate, prints success, and marks loading succeeded and finished; the
 * pre and post hooks are empty.
 */
package heroAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class HeroRemoveActionSuccessListener implements IEventListener {

	final HeroRemoveAction	heroRemoveAction;
    
    HeroRemoveActionSuccessListener(final HeroRemoveAction heroRemoveAction) {
        this.heroRemoveAction = heroRemoveAction;
    }
    
    @Override
    public void prePerformEvent(DorraNoEvent event) {

    }

    @Override
    public void performEvent(DorraNoEvent event) {

        // The second argument is 2 here, whereas the other success listeners in this package pass
        // 0.
        FightReportUtil.getInstance().handleUserUpdate(event, 2);
        System.out.println(this.getClass().getName() + "成功");
        GameDialogs.loadingSucceeded = true;
        GameDialogs.loadingActive = false;
    
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {

    }

}
