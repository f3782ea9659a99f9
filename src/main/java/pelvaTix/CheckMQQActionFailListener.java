/*
 * Handles a failed mqq level check by printing the class name and the event message. Only when
 * reportResult was set does it mark the shared GameDialogs loading as failed and finished.
 */
package pelvaTix;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class CheckMQQActionFailListener implements IEventListener {
    final CheckMQQAction action;
    private final boolean reportResult;
    
    CheckMQQActionFailListener(CheckMQQAction action,boolean reportResult) {
        this.action = action;
        this.reportResult=reportResult;
    }

    public void prePerformEvent(DorraNoEvent event) {}

    public void performEvent(DorraNoEvent fail) {
        ActionEvent e = (ActionEvent) fail;
        System.out.println(this.getClass().getName()+"失败");
        System.out.println(this.getClass().getName()+" 失败原因: "+e.getMessage());
        // Without reportResult, doCheckMQQAction never called waitForData for this action, so the
        // flags are left unchanged.
        if (reportResult) {
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive=false;
		}
    }

    public void postPerformEvent(DorraNoEvent event) {}
}
