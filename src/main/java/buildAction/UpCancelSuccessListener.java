/*
 * Handles a successful upgrade-cancel reply. It passes the event to FightReportUtil with mode 1,
 * logs success, and marks the shared dialog loading as finished and succeeded.
 */
package buildAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class UpCancelSuccessListener implements IEventListener {
    final BuildingUpCancelAction action;

    UpCancelSuccessListener(final BuildingUpCancelAction action) {
        this.action = action;
    }

    @Override
    public void performEvent(DorraNoEvent e) {
        FightReportUtil.getInstance().handleUserUpdate(e, 1);


        System.out.println(getClass().getName() + "  放弃升级成功!!!!");

        GameDialogs.loadingSucceeded = true;
        GameDialogs.loadingActive = false;
    }

    @Override
    public void postPerformEvent(DorraNoEvent e) {
    }

    @Override
    public void prePerformEvent(DorraNoEvent e) {
    }
}
