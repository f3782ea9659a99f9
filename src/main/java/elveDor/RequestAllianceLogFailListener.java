/*
 * Failure handler for RequestAllianceLogAction. It logs the event's message and sets the shared
 * GameDialogs flags to failed and not pending, leaving GameDialogs.allianceLogs as it was.
 */
package elveDor;

import app.common.Logger;
import gameEngine.GameDialogs;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

class RequestAllianceLogFailListener implements IEventListener {
    final RequestAllianceLogAction action;

    RequestAllianceLogFailListener (final RequestAllianceLogAction action) {
        this.action = action;
    }

    @Override
    public void performEvent (final DorraNoEvent ev) {
        final ActionEvent e = (ActionEvent) ev;
        Logger.error("action", "RequestAllianceLogAction fail reason: " + e.getMessage());
        // The outcome is written first and the pending flag is cleared last, as in every listener
        // here.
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
