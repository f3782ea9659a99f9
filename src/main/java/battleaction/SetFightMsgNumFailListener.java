/*
 * Logs the failure message of a SetFightMsgNumAction under the action tag and does nothing else;
 * no GameDialogs flags or island views are changed.
 */
package battleaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import app.common.Logger;

class SetFightMsgNumFailListener implements IEventListener {

    final SetFightMsgNumAction setFightMsgNumAction;

    SetFightMsgNumFailListener(SetFightMsgNumAction setFightMsgNumAction) {
        this.setFightMsgNumAction = setFightMsgNumAction;
    }

    @Override
    public void performEvent(DorraNoEvent event) {
        // A fail event that is not an ActionEvent throws ClassCastException before anything is
        // logged.
        ActionEvent e = (ActionEvent) event;
        Logger.error("action", "SetFightMsgNumAction fail reason: "
                + e.getMessage());
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {
    }

    @Override
    public void prePerformEvent(DorraNoEvent event) {
    }

}
