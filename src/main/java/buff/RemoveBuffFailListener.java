/*
 * Ends a failed buff removal by marking loading finished and unsuccessful, then logs the failure
 * message to the Android log.
 */
package buff;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class RemoveBuffFailListener implements IEventListener {

    final RemoveBuffAction removeBuffAction;

    RemoveBuffFailListener(RemoveBuffAction removeBuffAction) {
        this.removeBuffAction = removeBuffAction;
    }

    @Override
    public void performEvent(DorraNoEvent event) {
        // The flags are set before the cast, so loading is released even if the event is not an
        // ActionEvent.
        GameDialogs.loadingSucceeded = false;
        GameDialogs.loadingActive = false;
        ActionEvent e = (ActionEvent) event;
        Log.d("action", "RemoveBuffAction fail reason: " + e.getMessage());
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {
    }

    @Override
    public void prePerformEvent(DorraNoEvent event) {
    }
}
