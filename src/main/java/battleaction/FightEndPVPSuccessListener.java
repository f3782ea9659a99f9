/*
 * Applies the server's user update from a successful PVP fight-end and refreshes the island
 * auto-boat and fight list. It marks loading as succeeded and finished only when FightEndPVPAction
 * ran synchronously, and then clears its waiting flag.
 */
package battleaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import app.common.Logger;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import gameEngine.IslandScene;

class FightEndPVPSuccessListener implements IEventListener {

    final FightEndPVPAction fightEndPVPAction;

    FightEndPVPSuccessListener(FightEndPVPAction fightEndPVPAction) {
        this.fightEndPVPAction = fightEndPVPAction;
    }

    @Override
    public void performEvent(DorraNoEvent event) {

        // The event is passed on unchanged with a second argument of 0, the same value every
        // listener in these files uses.
        FightReportUtil.getInstance().handleUserUpdate(event, 0);
        Logger.error("action", "FightEndPVPAction success");
        IslandScene.initAutoBoat();
        IslandScene.refreshFightList();
        // 同步执行时才更新加载状态标志
        if (!FightEndPVPAction.asynchronous){
         	GameDialogs.loadingSucceeded = true;
            GameDialogs.loadingActive = false;
        }
        FightEndPVPAction.isWaitingResult = false;
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {
    }

    @Override
    public void prePerformEvent(DorraNoEvent event) {
    }

}
