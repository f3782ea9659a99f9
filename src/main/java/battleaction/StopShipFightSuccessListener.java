/*
 * On a successful stop, passes the event to FightReportUtil as a user update and logs. It
 * refreshes the auto boat and the fight list from IslandScene, then marks loading as succeeded and
 * inactive.
 */
package battleaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import app.common.Logger;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import gameEngine.IslandScene;

class StopShipFightSuccessListener implements IEventListener {

    final StopShipFightAction action;

    StopShipFightSuccessListener(StopShipFightAction action) {
        this.action = action;
    }

    public void performEvent(DorraNoEvent event) {
        FightReportUtil.getInstance().handleUserUpdate(event, 0);
        Logger.error("action", "StopShipFightAction success");
        IslandScene.initAutoBoat();
        IslandScene.refreshFightList();
        // The scene is refreshed before the loading flags change.
        GameDialogs.loadingSucceeded = true;
        GameDialogs.loadingActive = false;
    }

    public void postPerformEvent(DorraNoEvent xingcloudevent) {
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent) {
    }
}
