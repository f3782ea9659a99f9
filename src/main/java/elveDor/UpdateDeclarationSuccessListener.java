/*
 * On success of UpdateDeclarationAction, this hands the event to FightReportUtil's
 * handleUserUpdate with 0, prints a message, and marks the shared GameDialogs result as succeeded
 * and not pending.
 */
package elveDor;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

class UpdateDeclarationSuccessListener implements IEventListener {
    final UpdateDeclarationAction action;

    UpdateDeclarationSuccessListener (final UpdateDeclarationAction action) {
        this.action = action;
    }

    @Override
    public void performEvent (final DorraNoEvent ev) {
        // The event's data is applied first, so it is in place before actionPending turns false.
        FightReportUtil.getInstance().handleUserUpdate(ev, 0);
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
