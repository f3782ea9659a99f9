/*
 * On a successful status update, passes the event to FightReportUtil as a user update, logs, and
 * refreshes the auto boat and the fight list. For a synchronous request it also marks loading as
 * succeeded and inactive.
 */
package battleaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import app.common.Logger;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import gameEngine.IslandScene;

class UpdateFightSuccessListener implements IEventListener {

    final UpdateFightAndHeroStatusAction action;

    UpdateFightSuccessListener(UpdateFightAndHeroStatusAction action) {
        this.action = action;
    }

    public void performEvent(DorraNoEvent event) {
        FightReportUtil.getInstance().handleUserUpdate(event, 0);
        Logger.error("action",
                "UpdateFightAndHeroStatusAction success");
        IslandScene.initAutoBoat();
        IslandScene.refreshFightList();
        // An asynchronous call has already returned without waiting, so the loading flags are left
        // alone.
        if (!UpdateFightAndHeroStatusAction.asynchronous) {
            GameDialogs.loadingSucceeded = true;
            GameDialogs.loadingActive = false;
        }
        // Releases the guard so the next update request is accepted.
        UpdateFightAndHeroStatusAction.isWaitingResult = false;
    }

    public void postPerformEvent(DorraNoEvent xingcloudevent) {
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent) {
    }
}
