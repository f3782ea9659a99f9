/*
 * Failure handler for RequestElveDor. It writes the event's message to Android's Log at debug
 * level under tag "action", then sets the GameDialogs flags to failed and not pending.
 */
package elveDor;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class RequestAllianceFailListener implements IEventListener {
    final RequestElveDor action;

    RequestAllianceFailListener (final RequestElveDor action) {
        this.action = action;
    }

    @Override
    public void performEvent (final DorraNoEvent ev) {
        final ActionEvent e = (ActionEvent) ev;
        // The shared GameDialogs state is left as it was, and only the flags below change.
        Log.d("action", "RequestElveDor fail reason: " + e.getMessage());
        GameDialogs.actionSucceeded = false;
        GameDialogs.actionPending = false;
    }

    @Override
    public void postPerformEvent (final DorraNoEvent arg0) {

    }

    @Override
    public void prePerformEvent (final DorraNoEvent arg0) {

    }

}
