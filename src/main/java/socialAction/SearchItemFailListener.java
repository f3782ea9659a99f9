/*
 * Handles a failed item search: shows the event message as the dialog title, logs it to standard
 * output and marks the load failed and inactive. It leaves searchResults2 untouched.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class SearchItemFailListener implements IEventListener {

    final SearchItemAction action;

    SearchItemFailListener(SearchItemAction action) {
        this.action = action;
    }

    @Override
    public void prePerformEvent(DorraNoEvent dorraNoEvent) {

    }

    @Override
    public void performEvent(DorraNoEvent dorraNoEvent) {
        ActionEvent currentActionEvent = (ActionEvent) dorraNoEvent;
        // The title is set first, so the message is already showing by the time loadingActive
        // turns false.
        GameDialogs.setCurrentTitle(currentActionEvent.getMessage());
        System.out.println(getClass().getName() + "失败");
        System.out.println(getClass().getName() + " 失败原因: " + currentActionEvent.getMessage());
        GameDialogs.loadingSucceeded = false;
        GameDialogs.loadingActive = false;
    }

    @Override
    public void postPerformEvent(DorraNoEvent dorraNoEvent) {

    }
}
