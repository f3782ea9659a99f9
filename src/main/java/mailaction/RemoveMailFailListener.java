/*
 * Handles a failed delete. It shows the event's message as the dialog title and logs the reason.
 * The loading flags are left alone, because doRemoveMailAction does not wait for a reply.
 */
package mailaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class RemoveMailFailListener implements IEventListener {
    final RemoveMailAction action;

    RemoveMailFailListener(RemoveMailAction action1) {
        action = action1;
    }

    public void performEvent(DorraNoEvent event) {

        ActionEvent e = (ActionEvent) event;
        GameDialogs.setCurrentTitle(e.getMessage());
        System.out.println(getClass().getName() + "失败");
        System.out.println(getClass().getName() + " 失败原因: " + e.getMessage());

    }

    public void prePerformEvent(DorraNoEvent event) {
    }

    public void postPerformEvent(DorraNoEvent event) {
    }
}
