/*
 * Handles a successful delete. It forwards the event to FightReportUtil.handleUserUpdate with 0
 * and logs success. It sets no GameDialogs flags.
 */
package mailaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;

class RemoveMailSuccessListener implements IEventListener {
    final RemoveMailAction action;

    RemoveMailSuccessListener(RemoveMailAction action1) {
        action = action1;
    }

    public void performEvent(DorraNoEvent event) {
        FightReportUtil.getInstance().handleUserUpdate(event, 0);
        System.out.println(getClass().getName() + "成功");

    }

    public void prePerformEvent(DorraNoEvent event) {
    }

    public void postPerformEvent(DorraNoEvent event) {
    }
}
