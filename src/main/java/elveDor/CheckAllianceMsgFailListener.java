/*
 * Handles a failed CheckAllianceMsgAction by printing the failure and the event's message to
 * standard output, then clearing GameState.flagU. The success handler clears the same flag, so
 * flagU drops whichever way the request ends.
 */
package elveDor;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameState;

/**
 * 失败
 */
class CheckAllianceMsgFailListener implements IEventListener {

	final CheckAllianceMsgAction action;

	CheckAllianceMsgFailListener(CheckAllianceMsgAction action) {
		this.action = action;
	}

	@Override
	public void performEvent(DorraNoEvent e) {
		ActionEvent ae = (ActionEvent) e;
		System.out.println(getClass().getName() + "失败");
		System.out.println(getClass().getName() + " 失败原因: " + ae.getMessage());

		GameState.flagU = false;
	}

	@Override
	public void postPerformEvent(DorraNoEvent e) {
	}

	@Override
	public void prePerformEvent(DorraNoEvent e) {
	}

}
