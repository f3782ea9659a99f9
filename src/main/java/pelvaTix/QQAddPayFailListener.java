/*
 * Handles a failed pay request by printing the failure. When the failure message contains the
 * phrase checked below, it shows a timed message with duration argument 3. It then always ends the
 * GameDialogs wait as failed.
 */
package pelvaTix;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class QQAddPayFailListener implements IEventListener {
    final QQAddPayAction action;
    
    QQAddPayFailListener(QQAddPayAction action) {
        this.action = action;
    }

    public void prePerformEvent(DorraNoEvent event) {}

    public void performEvent(DorraNoEvent fail) {
        ActionEvent e = (ActionEvent) fail;
        System.out.println(this.getClass().getName()+"失败");
        System.out.println(this.getClass().getName()+" 失败原因: "+e.getMessage());
        // Only this substring triggers the notice. Other failures just end the wait.
        if (e.getMessage().contains("不允许充值")) {
        	 GameDialogs.showTimedMessage("暂时不允许充值",3);
		}
        GameDialogs.loadingSucceeded = false;
        GameDialogs.loadingActive=false;
    }

	public void postPerformEvent(DorraNoEvent event) {}
}
