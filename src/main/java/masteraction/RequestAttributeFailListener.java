/*
 * On failure, logs the server message and sets isActionSuccess to false before clearing
 * isDoingAction. The outcome is therefore already in place once the request reads as finished.
 */
package masteraction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

/**
 * 五行掌门人信息失败
 */
class RequestAttributeFailListener implements IEventListener {

	final RequestAttributeAction action;

	RequestAttributeFailListener(RequestAttributeAction action) {
		this.action = action;
	}

	public void performEvent(DorraNoEvent e) {
		ActionEvent evt = (ActionEvent) e;

		System.out.println(getClass().getName() + "失败");
		System.out.println(getClass().getName() + " 失败原因: " + evt.getMessage());
		RequestAttributeAction.isActionSuccess = false;
		RequestAttributeAction.isDoingAction = false;
	}

	public void postPerformEvent(DorraNoEvent e) {
	}

	public void prePerformEvent(DorraNoEvent e) {
	}
}
