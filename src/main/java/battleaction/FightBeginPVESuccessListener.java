/*
 * Handles a successful PVE fight start. It applies the reply through FightReportUtil, holding
 * FightReportUtil.initialized true for just that call. It then rebuilds the island's auto boat and
 * fight list, and ends the pending wait unless the action ran asynchronously.
 */
package battleaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import app.common.Logger;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import gameEngine.IslandScene;

class FightBeginPVESuccessListener implements IEventListener
{
	final FightBeginPVEAction action;
	FightBeginPVESuccessListener(FightBeginPVEAction action) 
	{
		this.action = action;
	}
	@Override
	public void performEvent(DorraNoEvent xingEvent)
	{
		FightReportUtil.initialized = true;
		FightReportUtil.getInstance().handleUserUpdate(xingEvent, 0);
		FightReportUtil.initialized = false;
		
		Logger.error("action", "FightBeginPVEAction success");
		IslandScene.initAutoBoat();
		IslandScene.refreshFightList();
		
		if (!FightBeginPVEAction.asynchronous)
		{			
			GameDialogs.loadingSucceeded = true;
			GameDialogs.loadingActive = false;
		}
		// Cleared in both modes, so the action is no longer marked as waiting for a reply.
		FightBeginPVEAction.isWaitingResult = false;
	}
	@Override
	public void prePerformEvent(DorraNoEvent arg0) {
	}
	@Override
	public void postPerformEvent(DorraNoEvent arg0) {
	}
}
