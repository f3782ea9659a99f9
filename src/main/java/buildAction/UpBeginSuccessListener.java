/*
 * Handles a successful upgrade-start reply. It passes the event to FightReportUtil with mode 1,
 * clears the building logic's upgrading flag, and marks the shared dialog loading as finished and
 * succeeded.
 */
package buildAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class UpBeginSuccessListener implements IEventListener {
    final BuildingUpBeginAction action;

    UpBeginSuccessListener(final BuildingUpBeginAction action) {
        this.action = action;
    }

    @Override
    public void performEvent(DorraNoEvent dorraNoEvent) {
        FightReportUtil.getInstance().handleUserUpdate(dorraNoEvent, 1);


        System.out.println(getClass().getName() + "  升级开始成功!!!!");

        this.action.playerBuildingLogic.upgrading = false;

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
