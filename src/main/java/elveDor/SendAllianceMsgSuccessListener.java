/*
 * On success of SendAllianceMsgAction, this records the send time, prints a message, and marks the
 * shared GameDialogs result as succeeded and not pending.
 */
package elveDor;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.GameDialogs;

class SendAllianceMsgSuccessListener implements IEventListener {
    final SendAllianceMsgAction action;

    SendAllianceMsgSuccessListener (final SendAllianceMsgAction action) {
        this.action = action;
    }

    @Override
    public void performEvent (final DorraNoEvent ev) {
        // This is wall-clock milliseconds since the epoch, stamped only on success.
        // SendAllianceMsgFailListener does not update it.
        SendAllianceMsgAction.lastSendAllianceTime_me = System.currentTimeMillis();
        System.out.println(this.getClass().getName() + "成功");
        GameDialogs.actionSucceeded = true;
        GameDialogs.actionPending = false;
    }

    @Override
    public void postPerformEvent (final DorraNoEvent arg0) {
    }

    @Override
    public void prePerformEvent (final DorraNoEvent arg0) {
    }

}
