/*
 * Handles a failed PVE fight-end request. It shows and logs the failure message, then reloads the
 * player's fightPVEs collection through ItemsLoadManager. If that reload works, it refreshes the
 * auto-boat and fight list on IslandScene. It then resets the shared GameDialogs loading flags
 * only when the action ran synchronously, and releases FightEndPVEAction.isWaitingResult.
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

class FightEndPVEFailListener implements IEventListener {

    final FightEndPVEAction fightEndPVEAction;

    FightEndPVEFailListener(FightEndPVEAction fightEndPVEAction) {
        this.fightEndPVEAction = fightEndPVEAction;
    }

    @Override
    public void performEvent(DorraNoEvent event) {
        // The cast assumes the fail event is an ActionEvent; any other DorraNoEvent would throw
        // ClassCastException here.
        ActionEvent e = (ActionEvent) event;
        GameDialogs.setCurrentTitle(e.getMessage());
        Logger.error("action", "FightEndPVEAction fail reason: "
                + e.getMessage());
        // 重新加载战斗有关信息
        ItemsCollection[] itemsCollections = {GameLoop.getInstance().userProfile.fightPVEs};
        ItemsLoadManager itemsLoadManager = new ItemsLoadManager(
                itemsCollections);
        boolean succ = itemsLoadManager.waitForLoad("战斗信息加载中……");
        // The island views are refreshed only if the reload succeeded; on a failed reload they are
        // left untouched.
        if (succ) {
            IslandScene.initAutoBoat();
            IslandScene.refreshFightList();
        }
        // 同步执行时才更新加载状态标志
        if (!FightEndPVEAction.asynchronous){
            GameDialogs.loadingSucceeded = false;
            GameDialogs.loadingActive = false;    
        }
        // Cleared whether or not the reload succeeded.
        FightEndPVEAction.isWaitingResult = false;
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {
    }

    @Override
    public void prePerformEvent(DorraNoEvent event) {
    }
}
