package tradeAction;

import com.dorrano.event.DorraNoEvent;
import com.dorrano.event.IEventListener;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;

class TradeFinishSuccessListener implements IEventListener {
	final TradeFinishAction action;

	TradeFinishSuccessListener(TradeFinishAction a) {
		action = a;
	}

	/**
	 * Applies the reply (the profile's trade status and gold), then takes the next trade finish
	 * time, which is -1 once the trade is over.
	 */
	@Override
	public void performEvent(DorraNoEvent event) {
		FightReportUtil.getInstance().handleUserUpdate(event, 0);
		if (!TradeFinishAction.asynchronous) {
			GameDialogs.loadingSucceeded = true;
			GameDialogs.loadingActive = false;
		}
		GameLoop.currentScene.updateTradeTime();
		TradeFinishAction.isWaitingResult = false;
	}

	@Override
	public void prePerformEvent(DorraNoEvent event) {
	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {
	}
}
