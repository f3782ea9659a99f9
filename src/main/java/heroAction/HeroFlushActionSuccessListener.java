/*
 * On a successful hero flush action, performEvent passes the event to
 * FightReportUtil.handleUserUpdate with 0, prints success, and then clears
 * HeroFlushAction.isWaiting. The GameDialogs loading flags are updated only when
 * HeroFlushAction.isAsynchronous is false.
 */
package heroAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class HeroFlushActionSuccessListener implements IEventListener {

    final HeroFlushAction heroFlushAction;
    
    HeroFlushActionSuccessListener(final HeroFlushAction heroFlushAction) {
        this.heroFlushAction = heroFlushAction;
    }
    
    @Override
    public void prePerformEvent(DorraNoEvent event) {

    }

    @Override
    public void performEvent(DorraNoEvent event) {

        FightReportUtil.getInstance().handleUserUpdate(event, 0);
        System.out.println(this.getClass().getName() + "成功");
        // Matches the fail listener: asynchronous flushes skip the shared loading flags.
        if (!HeroFlushAction.isAsynchronous) {
            GameDialogs.loadingSucceeded = true;
            GameDialogs.loadingActive = false;
        }
        HeroFlushAction.isWaiting = false;
    
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {

    }

}
