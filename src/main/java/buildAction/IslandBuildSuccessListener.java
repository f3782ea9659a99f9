/*
 * Applies the server's user update for the new island, then marks loading finished and successful;
 * it neither prints nor reads IslandBuildAction's stored island id.
 */
package buildAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class IslandBuildSuccessListener implements IEventListener {

    final IslandBuildAction islandBuildAction;

    IslandBuildSuccessListener(IslandBuildAction islandBuildAction) {
        this.islandBuildAction = islandBuildAction;
    }

    @Override
    public void performEvent(DorraNoEvent event) {
        // If the update throws, loadingActive stays true.
        FightReportUtil.getInstance().handleUserUpdate(event, 0);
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
