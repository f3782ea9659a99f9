/*
 * Handles a failed title-and-content send. It logs the reason and records loading as failed and no
 * longer active. Unlike the other failure listeners in this package, it does not set the dialog
 * title.
 */
package mailaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class SendGMailFailListener implements IEventListener {
    final SendGMailAction action;

    SendGMailFailListener(SendGMailAction action1) {
        action = action1;
    }

    public void performEvent(DorraNoEvent event) {

        ActionEvent e = (ActionEvent) event;
        System.out.println(getClass().getName() + "失败");
        System.out.println(getClass().getName() + " 失败原因: " + e.getMessage());
        GameDialogs.loadingSucceeded = false;
        GameDialogs.loadingActive = false;

    }

    public void prePerformEvent(DorraNoEvent event) {
    }

    public void postPerformEvent(DorraNoEvent event) {
    }
}
