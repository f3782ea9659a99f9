/*
 * Applies the server's user update after an inlay, prints success and marks loading finished and
 * successful; unlike the build success listener, it reads no building spec.
 */
package buildAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class BuildingInlaySuccessListener implements IEventListener {

    final BuildingInlayAction buildingInlayAction;

    BuildingInlaySuccessListener(BuildingInlayAction inlayAction) {
        this.buildingInlayAction = inlayAction;
    }

    @Override
    public void performEvent(DorraNoEvent event) {
        // If the update throws, the loading flags below are never set.
        FightReportUtil.getInstance().handleUserUpdate(event, 0);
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
