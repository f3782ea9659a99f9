/*
 * Ends a failed build. It shows the failure message as the dialog title, calls
 * GameLoop.markLoaded(1) and clears BuildingBuildAction.newPlayBuilding. It then prints the reason
 * and marks loading finished and unsuccessful.
 */
package buildAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;

class BuildingBuildFailListener implements IEventListener {

    final BuildingBuildAction buildingBuildAction;

    BuildingBuildFailListener(BuildingBuildAction buildAction) {
        this.buildingBuildAction = buildAction;
    }

    @Override
    public void performEvent(DorraNoEvent event) {
        // A non-ActionEvent throws here, before any state is touched.
        ActionEvent e = (ActionEvent) event;
        GameDialogs.setCurrentTitle(e.getMessage());
        GameLoop.markLoaded(1);
        BuildingBuildAction.newPlayBuilding = null;
        System.out.println("建造失败");
        System.out.println(getClass().getName() + " 失败原因: " + e.getMessage());
        GameDialogs.loadingSucceeded = false;
        GameDialogs.loadingActive = false;
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {
    }

    @Override
    public void prePerformEvent(DorraNoEvent event) {
    }
}
