/*
 * Handles a failed upgrade-cancel reply. It casts the event to an ActionEvent, shows its message
 * as the dialog title, calls GameLoop.markLoaded(1), logs the reason, and marks the shared dialog
 * loading as finished and failed. No building logic flag is touched.
 */
package buildAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;

class UpCancelFailListener implements IEventListener {
    final BuildingUpCancelAction action;

    UpCancelFailListener(final BuildingUpCancelAction action) {
        this.action = action;
    }

    @Override
    public void performEvent(DorraNoEvent dorraNoEvent) {
        ActionEvent evt = (ActionEvent) dorraNoEvent;
        GameDialogs.setCurrentTitle(evt.getMessage());
        GameLoop.markLoaded(1);
        System.out.println(getClass().getName() + "  放弃升级失败!!!!");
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
