/*
 * On success of RefuseApplicationAction, this logs and passes the event to FightReportUtil's
 * handleUserUpdate with 0, then marks the shared GameDialogs result as succeeded and not pending.
 */
package elveDor;

import app.common.Logger;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

class RefuseApplicationSuccessListener implements IEventListener {
    final RefuseApplicationAction action;

    RefuseApplicationSuccessListener (final RefuseApplicationAction action) {
        this.action = action;
    }

    @Override
    public void performEvent (final DorraNoEvent ev) {
        Logger.error("action", "RefuseApplicationAction success");
        // The user update from the event is applied before the flags are set, so it is done by the
        // time actionPending turns false.
        FightReportUtil.instance.handleUserUpdate(ev, 0);
        GameDialogs.actionSucceeded = true;
        GameDialogs.actionPending = false;
    }

    @Override
    public void postPerformEvent (DorraNoEvent arg0) {

    }

    @Override
    public void prePerformEvent (DorraNoEvent arg0) {

    }

}
