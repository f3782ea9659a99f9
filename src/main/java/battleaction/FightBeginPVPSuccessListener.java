/*
 * Handles a successful PVP fight start. It applies the reply through FightReportUtil's user-update
 * handler, rebuilds the island's auto boat and fight list, and ends the pending wait as succeeded.
 * Unlike the PVE success listener, it neither toggles FightReportUtil.initialized nor checks an
 * asynchronous mode.
 */
package battleaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import app.common.Logger;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import gameEngine.IslandScene;

class FightBeginPVPSuccessListener implements IEventListener
{
	final FightBeginPVPAction action;
	FightBeginPVPSuccessListener(FightBeginPVPAction action) 
	{
		this.action = action;
	}
	@Override
	public void performEvent(DorraNoEvent xingEvent)
	{
		FightReportUtil.getInstance().handleUserUpdate(xingEvent, 0);
		
		Logger.error("action", "FightBeginPVPAction success");	
		IslandScene.initAutoBoat();
		IslandScene.refreshFightList();
		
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
