/*
 * On a failed PVP check, logs the message, marks the current scene as unchecked and schedules the
 * next check for a random time after the server clock.
 */
package battleaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import app.common.Logger;
import gameEngine.GameLoop;

class CheckPVPFailListener implements IEventListener {

    final CheckPVPAction action;

    CheckPVPFailListener(CheckPVPAction action) {
        this.action = action;
    }

    public void performEvent(DorraNoEvent event) {
        Logger.error("action", "CheckPVPAction fail reason: "
                + ((ActionEvent) event).getMessage());
        GameLoop.currentScene.pvpChecked = false;
        // Next try is serverNow plus randomInt(30000, 60000); e.g. a serverNow of 1000000 and a
        // draw of 45000 give 1045000.
        GameLoop.currentScene.nextPvpTime = GameLoop
                .serverNow()
                + cn.belranex.common.util.RandomUtil
                .randomInt(30000, 60000);
    }

    public void postPerformEvent(DorraNoEvent xingcloudevent) {
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent) {
    }

}
