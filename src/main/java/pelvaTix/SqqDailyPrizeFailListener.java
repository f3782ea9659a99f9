/*
 * Handles a failed daily sqq prize claim by printing the class name and the failure message. It
 * then marks the GameDialogs loading as failed and inactive on every failure, since
 * doSqqDailyPrizeAction always waits.
 */
package pelvaTix;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class SqqDailyPrizeFailListener implements IEventListener {
    final SqqDailyPrizeAction action;
    SqqDailyPrizeFailListener(SqqDailyPrizeAction action) {
        this.action = action;
    }

    public void prePerformEvent(DorraNoEvent event) {}

    public void performEvent(DorraNoEvent fail) {
        ActionEvent e = (ActionEvent) fail;
        System.out.println(this.getClass().getName()+"失败");
        System.out.println(this.getClass().getName()+" 失败原因: "+e.getMessage());
        GameDialogs.loadingSucceeded = false;
        GameDialogs.loadingActive=false;
    }

	public void postPerformEvent(DorraNoEvent event) {}
}
