/*
 * Logs the success of a SetFightMsgNumAction through Logger.error with the action tag; the event
 * contents are not read and no shared state is updated.
 */
package battleaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import app.common.Logger;

class SetFightMsgNumSuccessListener implements IEventListener {

    final SetFightMsgNumAction setFightMsgNumAction;

    SetFightMsgNumSuccessListener(SetFightMsgNumAction setFightMsgNumAction) {
        this.setFightMsgNumAction = setFightMsgNumAction;
    }

    @Override
    public void performEvent(DorraNoEvent event) {
        Logger.error("action", "SetFightMsgNumAction success");
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {
    }

    @Override
    public void prePerformEvent(DorraNoEvent event) {
    }

}
