/*
 * Handles a failed send. It shows the server message as the dialog title and logs it. It then
 * records loading as failed and no longer active.
 */
package mailaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

import app.common.TextUtil;

class SendMailFailListener implements IEventListener {
	final SendMailAction action;

	SendMailFailListener(SendMailAction action1) {
		action = action1;
	}

	public void performEvent(DorraNoEvent event) {

		ActionEvent e = (ActionEvent) event;
		GameDialogs.setCurrentTitle(e.getMessage());
		System.out.println(getClass().getName() + "失败");
		System.out.println(getClass().getName() + " 失败原因: " + e.getMessage());
		// The null check comes first because contains would throw on a null message. Only a
		// message containing 接收人不存在 brings up the extra centred notice, whose text goes through
		// TextUtil.translateCode.
		if(e.getMessage() != null) {
			if (e.getMessage().contains("接收人不存在")) {
				String str[] = new String[1];
				str[0] = "收件人不存在";
				GameDialogs.createCenterAligns(TextUtil.translateCode(str));
			}
		}
		GameDialogs.loadingSucceeded = false;
		GameDialogs.loadingActive = false;

	}

	public void prePerformEvent(DorraNoEvent event) {
	}

	public void postPerformEvent(DorraNoEvent event) {
	}
}
