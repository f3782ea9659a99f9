/*
 * Handles a successful upgrade-finish reply. It passes the event to FightReportUtil with mode 1,
 * clears upgradeFinished, and reapplies the building's prosperity. Any exception from these steps
 * is caught inside the method.
 */
package buildAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameLoop;

class UpFinishSuccessListener implements IEventListener {
    final BuildingUpFinishAction action;

    UpFinishSuccessListener(final BuildingUpFinishAction action) {
        this.action = action;
    }

    @Override
    public void performEvent(DorraNoEvent dorraNoEvent) {
        try {
            FightReportUtil.getInstance().handleUserUpdate(dorraNoEvent, 1);

            System.out.println(getClass().getName() + "  升级完成成功!!!!");

            this.action.playerBuildingLogic.upgradeFinished = false;


            this.action.playerBuildingLogic.applyProsperity();
        } catch (Exception e) {
            // Any exception ends up here instead of propagating: markLoaded is called with 1 and
            // then with 0, loadCount is set to 4, and the trace is printed. The upgradeFinished
            // flag may then still be set.
            GameLoop.markLoaded(1);
            GameLoop.markLoaded(0);
            GameLoop.loadCount = 4;
            e.printStackTrace();
        }
    }

    @Override
    public void postPerformEvent(DorraNoEvent e) {
    }

    @Override
    public void prePerformEvent(DorraNoEvent e) {
    }
}
