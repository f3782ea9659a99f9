/*
 * Handles a failed PVP fight-end request like the PVE case, but on the fightPVPs collection. It
 * shows and logs the message, reloads that collection, and refreshes the island auto-boat and
 * fight list if the reload worked. It resets the GameDialogs loading flags only for synchronous
 * runs and clears FightEndPVPAction.isWaitingResult.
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

class FightEndPVPFailListener implements IEventListener {

    final FightEndPVPAction fightEndPVPAction;

    FightEndPVPFailListener(FightEndPVPAction fightEndPVPAction) {
        this.fightEndPVPAction = fightEndPVPAction;
    }

    @Override
    public void performEvent(DorraNoEvent event) {
        ActionEvent e = (ActionEvent) event;
        GameDialogs.setCurrentTitle(e.getMessage());
        Logger.error("action", "FightEndPVPAction fail reason: "
                + e.getMessage());
        // 重新加载战斗有关信息
        ItemsCollection[] itemsCollections = {GameLoop.getInstance().userProfile.fightPVPs};
        ItemsLoadManager itemsLoadManager = new ItemsLoadManager(
                itemsCollections);
        boolean succ = itemsLoadManager.waitForLoad("战斗信息加载中……");
        if (succ) {
            IslandScene.initAutoBoat();
            IslandScene.refreshFightList();
            // hasReload is set only when the reload succeeded and GameDialogs.reloadEnabled is
            // true; nothing here sets it back to false.
            if (GameDialogs.reloadEnabled){
            	FightEndPVPAction.hasReload = true;
            }
        }
        // 同步执行时才更新加载状态标志
        if (!FightEndPVPAction.asynchronous){
         	GameDialogs.loadingSucceeded = false;
            GameDialogs.loadingActive = false;
        }
        // Released after the flag updates, whether or not the reload succeeded.
        FightEndPVPAction.isWaitingResult = false;
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {
    }

    @Override
    public void prePerformEvent(DorraNoEvent event) {
    }
}
