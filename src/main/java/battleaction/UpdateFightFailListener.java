/*
 * On a failed status update, puts the failure message into the dialog title and logs it. It
 * reloads the PVE and PVP fight collections and refreshes the scene if that load succeeds. For a
 * synchronous request it marks loading as failed and inactive. In every case it clears
 * isWaitingResult, so the next update can be sent.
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

class UpdateFightFailListener implements IEventListener {

    final UpdateFightAndHeroStatusAction action;

    UpdateFightFailListener(UpdateFightAndHeroStatusAction action) {
        this.action = action;
    }

    public void performEvent(DorraNoEvent event) {
        ActionEvent evt = (ActionEvent) event;
        GameDialogs.setCurrentTitle(evt.getMessage());
        Logger.error("action",
                "UpdateFightAndHeroStatusAction fail reason: "
                        + evt.getMessage());
        UserProfile up = GameLoop.getInstance().userProfile;
        ItemsCollection[] needLoadItems = new ItemsCollection[]{
                up.fightPVEs, up.fightPVPs
        };
        // If the reload fails, the scene is left as it was, but the flags below are still reset.
        if (new ItemsLoadManager(needLoadItems).waitForLoad("战斗信息加载中……")) {
            IslandScene.initAutoBoat();
            IslandScene.refreshFightList();
        }
        if (!UpdateFightAndHeroStatusAction.asynchronous) {
            GameDialogs.loadingSucceeded = false;
            GameDialogs.loadingActive = false;
        }
        // Cleared last, on both branches; without it doUpdateFightAndHeroStatusAction would keep
        // returning false.
        UpdateFightAndHeroStatusAction.isWaitingResult = false;

    }

    public void postPerformEvent(DorraNoEvent xingcloudevent) {
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent) {
    }
}
