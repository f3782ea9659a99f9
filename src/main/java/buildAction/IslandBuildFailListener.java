/*
 * Ends a failed island build by showing the failure message as the dialog title, printing it with
 * the listener class name, and marking loading finished and unsuccessful.
 */
package buildAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class IslandBuildFailListener implements IEventListener {

    final IslandBuildAction islandBuildAction;

    IslandBuildFailListener(IslandBuildAction buildAction) {
        this.islandBuildAction = buildAction;
    }

    @Override
    public void performEvent(DorraNoEvent event) {

        ActionEvent e = (ActionEvent) event;
        GameDialogs.setCurrentTitle(e.getMessage());
        System.out.println("playerIslands 失败!!!!");
        System.out.println(getClass().getName() + " 失败原因: " + e.getMessage());
        // Set after printing; unlike the building fail listener, this one calls no
        // GameLoop.markLoaded and clears no shared building.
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
