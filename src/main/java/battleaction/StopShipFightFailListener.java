/*
 * On a failed stop request, logs the message and reloads the player's PVE fight collection through
 * an ItemsLoadManager while the UI is locked. It refreshes the auto boat and the fight list only
 * if that load succeeds. It then marks loading as failed and inactive, whatever the reload gave.
 */
package battleaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import app.common.Logger;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.IslandScene;
import gameEngine.ItemsLoadManager;

import model.user.UserProfile;

class StopShipFightFailListener implements IEventListener {

    final StopShipFightAction action;

    StopShipFightFailListener(StopShipFightAction action) {
        this.action = action;
    }

    public void performEvent(DorraNoEvent event) {
        Logger.error("action", "StopShipFightAction fail reason: "
                + ((ActionEvent) event).getMessage());
        UserProfile up = GameLoop.getInstance().userProfile;
        // Only fightPVEs is reloaded here, whereas the fight-status fail path reloads fightPVPs
        // too.
        ItemsCollection[] needLoadItems = new ItemsCollection[]{
                up.fightPVEs
        };
        ItemsLoadManager ilm = new ItemsLoadManager(needLoadItems);
        GameDialogs.setUiLocked(true);
        boolean succeeded = ilm.waitForLoad("战斗信息加载中……");
        // The input lock follows the load result: true after a successful load, false after a
        // failed one.
        GameDialogs.setInputLocked(succeeded);
        if (succeeded) {
            IslandScene.initAutoBoat();
            IslandScene.refreshFightList();
        }
        //管它onFail还是success关闭loadingPad
        GameDialogs.loadingSucceeded = false;
        GameDialogs.loadingActive = false;
    }

    public void postPerformEvent(DorraNoEvent xingcloudevent) {
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent) {
    }
}
