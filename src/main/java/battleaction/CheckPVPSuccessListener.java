/*
 * On a successful PVP check, passes the event to FightReportUtil as a user update, logs, and marks
 * the current scene as checked.
 */
package battleaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import app.common.Logger;
import gameEngine.FightReportUtil;
import gameEngine.GameLoop;

class CheckPVPSuccessListener implements IEventListener {

    final CheckPVPAction action;

    CheckPVPSuccessListener(CheckPVPAction action) {
        this.action = action;
    }

    public void performEvent(DorraNoEvent event) {
        FightReportUtil.getInstance().handleUserUpdate(event, 0);
        Logger.error("action", "CheckPVPAction success");
        GameLoop.currentScene.pvpChecked = true;
        // Sets the largest long value, unlike the fail path, which schedules a retry 30000 to
        // 60000 ahead of serverNow.
        GameLoop.currentScene.nextPvpTime = Long.MAX_VALUE;

    }

    public void postPerformEvent(DorraNoEvent xingcloudevent) {
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent) {
    }
}
