/*
 * Handles a failed output-all reply in the same steps as the other plain failure listeners. It
 * casts the event to an ActionEvent, shows its message as the dialog title, calls
 * GameLoop.markLoaded(1), logs the reason, and marks the shared dialog loading as finished and
 * failed.
 */
package buildAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;

class OutputAllFailListener implements IEventListener {
    final BuildingOutputAllAction action;

    OutputAllFailListener(final BuildingOutputAllAction action) {
        this.action = action;
    }

    @Override
    public void performEvent(DorraNoEvent dorraNoEvent) {
        // The cast throws ClassCastException if any event other than an ActionEvent is delivered
        // here.
        ActionEvent evt = (ActionEvent) dorraNoEvent;
        GameDialogs.setCurrentTitle(evt.getMessage());
        GameLoop.markLoaded(1);
        System.out.println(getClass().getName() + "失败");
        System.out.println(getClass().getName() + " 失败原因: " + evt.getMessage());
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
