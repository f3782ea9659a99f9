/*
 * Handles a failed speed-up reply. It logs the reason and clears the building logic's
 * pendingAction flag. It then locks the UI and reloads the player's PVE fights and heroes through
 * one ItemsLoadManager, setting the input lock from the load result. It neither sets a dialog
 * title nor touches the GameDialogs loading flags.
 */
package buildAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.ItemsLoadManager;

import model.user.UserProfile;

class UpSpeedFailListener implements IEventListener {
    final BuildingUpSpeedAction action;

    UpSpeedFailListener(final BuildingUpSpeedAction action) {
        this.action = action;
    }

    @Override
    public void performEvent(DorraNoEvent dorraNoEvent) {
        ActionEvent evt = (ActionEvent) dorraNoEvent;
        System.out.println(getClass().getName() + "失败");
        System.out.println(getClass().getName() + " 失败原因: " + evt.getMessage());
        // pendingAction is cleared before the reload, so it is already false even if the load
        // below fails.
        this.action.playerBuildingLogic.pendingAction = false;
        final UserProfile p = GameLoop.getInstance().userProfile;
        ItemsCollection[] cs = new ItemsCollection[2];
        cs[0] = p.fightPVEs;                                    //更新fightPVEs状态
        cs[1] = p.playerHeros;
        final ItemsLoadManager loader = new ItemsLoadManager(cs);
        GameDialogs.setUiLocked(true);
        boolean loadOK = loader.waitForLoad("建筑信息加载中……");
        // The input lock is true only when waitForLoad reported success.
        GameDialogs.setInputLocked(loadOK);
    }

    @Override
    public void postPerformEvent(DorraNoEvent e) {

    }

    @Override
    public void prePerformEvent(DorraNoEvent e) {

    }
}
