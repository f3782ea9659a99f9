/*
 * Handles a successful fight cancellation. It applies the reply through FightReportUtil's
 * user-update handler, rebuilds the island's auto boat, and ends the pending wait as succeeded.
 */
package battleaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import app.common.Logger;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import gameEngine.IslandScene;

class FightCancelSuccessListener implements IEventListener
{
	final FightCancelAction action;
	FightCancelSuccessListener(FightCancelAction action) 
	{
		this.action = action;
	}
	@Override
	public void performEvent(DorraNoEvent xingEvent)
	{
		FightReportUtil.getInstance().handleUserUpdate(xingEvent, 0);
		
		Logger.error("action", "FightCancelAction success");
		// Only the auto boat is rebuilt here; the fight list is left as it is.
		IslandScene.initAutoBoat();
	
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
