/*
 * Handles a failed trade-finish request: it logs the failure message and, when the action was not
 * asynchronous, marks GameDialogs' loading as failed and finished so that a waiting waitForData
 * call can return.
 */
package tradeAction;

import com.dorrano.event.DorraNoEvent;
import com.dorrano.event.IEventListener;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class TradeFinishFailListener implements IEventListener {
	final TradeFinishAction action;

	TradeFinishFailListener(TradeFinishAction a) {
		action = a;
	}

	/**
	 * isWaitingResult is always reset, which allows checkTrade to try again.
	 */
	@Override
	public void performEvent(DorraNoEvent event) {
		// The cast assumes every failure event is an ActionEvent.
		System.out.println(getClass().getName() + " 失败原因: " + ((ActionEvent) event).getMessage());
		if (!TradeFinishAction.asynchronous) {
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
		}
		TradeFinishAction.isWaitingResult = false;
	}

	@Override
	public void prePerformEvent(DorraNoEvent event) {
	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {
	}
}
