/*
 * Handles a successful title-and-content send. It forwards the event to
 * FightReportUtil.handleUserUpdate with 0 and logs success. It then records loading as succeeded
 * and no longer active in GameDialogs.
 */
package mailaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.GameDialogs;
import gameEngine.FightReportUtil;

class SendGMailSuccessListener implements IEventListener {
    final SendGMailAction action;

    SendGMailSuccessListener(SendGMailAction action1) {
        action = action1;
    }

    public void performEvent(DorraNoEvent event) {
        FightReportUtil.getInstance().handleUserUpdate(event, 0);
        System.out.println(getClass().getName() + "成功");
        GameDialogs.loadingSucceeded = true;
        GameDialogs.loadingActive = false;

    }

    public void prePerformEvent(DorraNoEvent event) {
    }

    public void postPerformEvent(DorraNoEvent event) {
    }
}
