/*
 * Failure handler for RequestApplicationsAction. It logs the event's message and sets the shared
 * GameDialogs flags to failed and not pending, with no other state touched.
 */
package elveDor;

import app.common.Logger;
import gameEngine.GameDialogs;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

class RequestApplicationsFailListener implements IEventListener {
    final RequestApplicationsAction action;

    RequestApplicationsFailListener (final RequestApplicationsAction action) {
        this.action = action;
    }

    @Override
    public void performEvent (final DorraNoEvent ev) {
        final ActionEvent e = (ActionEvent) ev;
        Logger.error("action", "RequestApplicationsAction fail reason: " + e.getMessage());
        // The result is set before actionPending is cleared, so a reader that sees pending as
        // false finds the outcome already recorded.
        GameDialogs.actionSucceeded = false;
        GameDialogs.actionPending = false;
    }

    @Override
    public void postPerformEvent (DorraNoEvent arg0) {

    }

    @Override
    public void prePerformEvent (DorraNoEvent arg0) {

    }

}
