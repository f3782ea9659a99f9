/*
 * Handles a successful mail check. It forwards the event to FightReportUtil.handleUserUpdate with
 * 0, logs success and clears CheckMailAction.isCheakingMail.
 */
package mailaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;

class CheckMailSuccessListener implements IEventListener {
	final CheckMailAction action;

	CheckMailSuccessListener(CheckMailAction action1) {
		action = action1;
	}

	public void performEvent(DorraNoEvent event) {
		FightReportUtil.getInstance().handleUserUpdate(event, 0);
		System.out.println(getClass().getName() + "成功");
		CheckMailAction.isCheakingMail = false;
	}

	public void prePerformEvent(DorraNoEvent event) {
	}

	public void postPerformEvent(DorraNoEvent event) {
	}
}
