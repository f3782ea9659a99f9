/*
 * Handles a completed PayAction. It passes the event to FightReportUtil's user update, copies
 * resultCode and resultMessage from the event data into RechargeState, shows a message, and marks
 * the load as succeeded and finished.
 */
package ValtaNo;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import gameEngine.RechargeConfig;

import recharge.RechargeState;

class PaySuccessListener implements IEventListener {

	final PayAction payAction;

	PaySuccessListener(PayAction action) {
		this.payAction = action;
	}

	@Override
	public void performEvent(DorraNoEvent event) {
		FightReportUtil.getInstance().handleUserUpdate(event, 0);
		AsObject energy = (AsObject) ((ActionEvent) event).getData();
		// resultCode arrives in the data object and is parsed from its string form. A non-numeric
		// value throws NumberFormatException, and a missing property fails at toString.
		int resultCode = Integer.parseInt(energy.getProperty("resultCode").toString());
		RechargeState.succeeded = resultCode == 1;
		String resultMessage = energy.getProperty("resultMessage").toString();
		RechargeState.resultMessage = resultMessage;
		// Only code 1 counts as success: it stamps lastRechargeTime and shows the fixed
		// "recharged, please wait" text. Any other code shows the server's message instead.
		if (resultCode == 1) {
			RechargeConfig.lastRechargeTime = System.currentTimeMillis();
			GameDialogs.showMessage2("充值成功,请等待龙币到帐");
		} else {
			GameDialogs.showMessage2(resultMessage);
		}
		// loadingSucceeded is true even when resultCode is not 1, because the request itself
		// completed. The charge outcome lives in RechargeState.succeeded.
		GameDialogs.loadingSucceeded = true;
		GameDialogs.loadingActive = false;
	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {

	}

	@Override
	public void prePerformEvent(DorraNoEvent event) {

	}
}
