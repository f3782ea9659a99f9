/*
 * Handles a failed upgrade-start reply. It shows the message as the dialog title, calls
 * GameLoop.markLoaded(1), clears the building logic's upgrading flag, and marks dialog loading as
 * failed. Unlike the other failure listeners, it logs nothing.
 */
package buildAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;

class UpBeginFailListener implements IEventListener {
    final BuildingUpBeginAction action;

    UpBeginFailListener(final BuildingUpBeginAction action) {
        this.action = action;
    }

    @Override
    public void performEvent(DorraNoEvent dorraNoEvent) {
        ActionEvent evt = (ActionEvent) dorraNoEvent;
        GameDialogs.setCurrentTitle(evt.getMessage());
        GameLoop.markLoaded(1);
        // Clearing upgrading on failure as well as on success leaves the flag false after every
        // reply.
        this.action.playerBuildingLogic.upgrading = false;

        GameDialogs.loadingSucceeded = false;
        GameDialogs.loadingActive = false;
    }

    @Override
    public void postPerformEvent(DorraNoEvent e) {
    }

    @Override
    public void prePerformEvent(DorraNoEvent e) {
    }
}
