/*
 * Handles a successful ship entry. It passes the reply to FightReportUtil's user-update handler
 * with a second argument of 0, then ends the pending wait as succeeded.
 */
package battleaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import app.common.Logger;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class EnterShipSuccessListener implements IEventListener
{
	final EnterShipAction action;
	EnterShipSuccessListener(EnterShipAction action) 
	{
		this.action = action;
	}
	@Override
	public void performEvent(DorraNoEvent xingEvent)
	{
		FightReportUtil.getInstance().handleUserUpdate(xingEvent, 0);
		
		Logger.error("action", "EnterShipAction success");
		
		// The result is set before loadingActive is cleared, so it is already in place when the
		// wait flag drops.
		GameDialogs.loadingSucceeded = true;
		GameDialogs.loadingActive = false;
	}
	@Override
	public void prePerformEvent(DorraNoEvent arg0) {
	}
	@Override
	public void postPerformEvent(DorraNoEvent arg0) {
	}
}
