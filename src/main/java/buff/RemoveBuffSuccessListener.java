/*
 * Applies the server's user update for a removed buff, then marks loading as finished and
 * successful and logs to the Android log.
 */
package buff;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class RemoveBuffSuccessListener implements IEventListener {

    final RemoveBuffAction removeBuffAction;

    RemoveBuffSuccessListener(RemoveBuffAction removeBuffAction) {
        this.removeBuffAction = removeBuffAction;
    }

    @Override
    public void performEvent(DorraNoEvent event) {
        // Runs before the flags change; if it throws, loadingActive stays true.
        FightReportUtil.getInstance().handleUserUpdate(event, 0);
        GameDialogs.loadingSucceeded = true;
        GameDialogs.loadingActive = false;
        Log.d("action", "RemoveBuffAction success");
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {
    }

    @Override
    public void prePerformEvent(DorraNoEvent event) {
    }

}
