/*
 * Handles a failed info-view request: logs the event message, shows it as the dialog title and
 * marks the load as finished without success.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class InfoViewFailListener implements IEventListener {

    final InfoViewAction action;

    InfoViewFailListener(InfoViewAction action) {
        this.action = action;
    }

    @Override
    public void prePerformEvent(DorraNoEvent dorraNoEvent) {

    }

    @Override
    public void performEvent(DorraNoEvent dorraNoEvent) {
        ActionEvent currentActionEvent = (ActionEvent) dorraNoEvent;

        System.out.println(getClass().getName() + "失败");
        System.out.println(getClass().getName() + " 失败原因: " + currentActionEvent.getMessage());
        // The title is set before the flags, so once loadingActive reads false the failure message
        // is already in place.
        GameDialogs.setCurrentTitle(currentActionEvent.getMessage());
        GameDialogs.loadingSucceeded = false;
        GameDialogs.loadingActive = false;
    }

    @Override
    public void postPerformEvent(DorraNoEvent dorraNoEvent) {

    }
}
