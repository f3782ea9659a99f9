/*
 * Failure handler for UpdateDeclarationAction. It prints the class name and the event's message to
 * standard output, then sets the shared GameDialogs flags to failed and not pending.
 */
package elveDor;

import gameEngine.GameDialogs;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

class UpdateDeclarationFailListener implements IEventListener {
    final UpdateDeclarationAction action;

    UpdateDeclarationFailListener (final UpdateDeclarationAction action) {
        this.action = action;
    }

    @Override
    public void performEvent (final DorraNoEvent ev) {
        final ActionEvent e = (ActionEvent) ev;
        System.out.println(this.getClass().getName() + "失败");
        System.out.println(this.getClass().getName() + " 失败原因: " + e.getMessage());
        // The result is written before actionPending is cleared, so anything that sees pending as
        // false reads the outcome already in place.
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
