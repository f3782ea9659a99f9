/*
 * Handles a successful speed-up reply. It passes the event to FightReportUtil with mode 0, clears
 * pendingAction, and reapplies prosperity only for buildings in status 1.
 */
package buildAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;

class UpSpeedSuccessListener implements IEventListener {
    final BuildingUpSpeedAction action;

    UpSpeedSuccessListener(final BuildingUpSpeedAction action) {
        this.action = action;
    }

    @Override
    public void performEvent(DorraNoEvent dorraNoEvent) {
        FightReportUtil.getInstance().handleUserUpdate(dorraNoEvent, 0);


        System.out.println(getClass().getName() + "成功");
        this.action.playerBuildingLogic.pendingAction = false;
        // For example, a building in status 1 has its prosperity reapplied, while any other status
        // only has pendingAction cleared.
        if (this.action.playerBuildingLogic.building.getStatus() == 1) {
            this.action.playerBuildingLogic.applyProsperity();
        }
    }

    @Override
    public void postPerformEvent(DorraNoEvent e) {


    }

    @Override
    public void prePerformEvent(DorraNoEvent e) {
    }
}
