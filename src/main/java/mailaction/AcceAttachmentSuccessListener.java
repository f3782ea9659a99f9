/*
 * Handles a successful attachment claim. It passes the event to FightReportUtil.handleUserUpdate
 * with 0 and logs success. It then records loading as succeeded and no longer active in
 * GameDialogs.
 */
package mailaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.GameDialogs;
import gameEngine.FightReportUtil;

class AcceAttachmentSuccessListener implements IEventListener {
	final AcceAttachmentAction action;

	AcceAttachmentSuccessListener(AcceAttachmentAction action1) {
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
