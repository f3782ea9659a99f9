/*
 * Handles a successful ranking request by passing the event to FightReportUtil.handleUserUpdate
 * with 0, logging, then marking GameDialogs loading as finished and successful.
 */
package rank;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import app.common.Logger;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class RequestRankingSuccessListener implements IEventListener {

	final RequestRankingAction action;

	RequestRankingSuccessListener(RequestRankingAction requestRankingAction) {
		action = requestRankingAction;
	}

	@Override
	public void prePerformEvent(DorraNoEvent xingcloudevent) {
	}

	@Override
	public void postPerformEvent(DorraNoEvent xingcloudevent) {
	}

	@Override
	public void performEvent(DorraNoEvent event) {
		// The update runs before loadingSucceeded is set, so the flags change only after the event
		// data has been handled.
		FightReportUtil.getInstance().handleUserUpdate(event, 0);
		Logger.error("action", "RequestRankingAction success");
		GameDialogs.loadingSucceeded = true;
		GameDialogs.loadingActive = false;
	}

}
