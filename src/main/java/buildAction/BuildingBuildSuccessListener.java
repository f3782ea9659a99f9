/*
 * Applies the server's user update after a building is built and computes a time difference from
 * the new building's spec interval. It then prints success and marks loading as finished and
 * successful.
 */
package buildAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;

class BuildingBuildSuccessListener implements IEventListener {

    final BuildingBuildAction buildingBuildAction;

    BuildingBuildSuccessListener(BuildingBuildAction buildAction) {
        this.buildingBuildAction = buildAction;
    }

    @Override
    public void performEvent(DorraNoEvent event) {
        FightReportUtil.getInstance().handleUserUpdate(event, 0);
        // Server-adjusted now: the local clock plus GameLoop.serverTimeOffset, e.g. 1,000,000 ms
        // local with an offset of 5,000 gives 1,005,000.
        long tt = System.currentTimeMillis() + GameLoop.serverTimeOffset;
        // Depends on BuildingBuildAction.newPlayBuilding holding the building just built.
        long temp = FightReportUtil.getInstance().getBuildingSpec(
                BuildingBuildAction.newPlayBuilding).getInterval()
                - tt;
        System.out.println(getClass().getName() + "成功");
        GameDialogs.loadingSucceeded = true;
        GameDialogs.loadingActive = false;
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {
    }

    @Override
    public void prePerformEvent(DorraNoEvent event) {
    }
}
