/*
 * Handles a successful read. It forwards the event to FightReportUtil.handleUserUpdate with 0 and
 * logs success. No GameDialogs flags change, because the caller does not wait.
 */
package mailaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;

class ReadMailSuccessListener implements IEventListener {
	final ReadMailAction action;

	ReadMailSuccessListener(ReadMailAction action1) {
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
