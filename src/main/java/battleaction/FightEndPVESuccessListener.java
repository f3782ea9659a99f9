/*
 * Handles a successful PVE fight end like the PVE fight-start success listener, but uses
 * FightEndPVEAction's flags. The reply is applied with FightReportUtil.initialized true for that
 * call only, and the auto boat and fight list are rebuilt. The loading flags are touched only when
 * the action is not asynchronous.
 */
package battleaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import app.common.Logger;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import gameEngine.IslandScene;

class FightEndPVESuccessListener implements IEventListener
{
	final FightEndPVEAction action;
	FightEndPVESuccessListener(FightEndPVEAction action) 
	{
		this.action = action;
	}
	@Override
	public void performEvent(DorraNoEvent xingEvent)
	{
		FightReportUtil.initialized = true;
		FightReportUtil.getInstance().handleUserUpdate(xingEvent, 0);
		FightReportUtil.initialized = false;
		
		Logger.error("action", "FightEndPVEAction success");
		IslandScene.initAutoBoat();
		IslandScene.refreshFightList();
		
		if (!FightEndPVEAction.asynchronous)
		{
			GameDialogs.loadingSucceeded = true;
			GameDialogs.loadingActive = false;
		}
		// Cleared whether or not the action ran asynchronously.
		FightEndPVEAction.isWaitingResult = false;
	}
	@Override
	public void prePerformEvent(DorraNoEvent arg0) {
	}
	@Override
	public void postPerformEvent(DorraNoEvent arg0) {
	}
}
