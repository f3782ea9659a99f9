/*
 * Handles a failed fight cancellation. It shows the reply as the dialog title, logs it, then under
 * a UI lock reloads PVE fights, PVP fights and items in one load. The input lock is set from the
 * load result, and the auto boat is rebuilt only if the load succeeded; the fight list is not
 * rebuilt. The wait always ends as failed.
 */
package battleaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import app.common.Logger;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.IslandScene;
import gameEngine.ItemsLoadManager;

import model.user.UserProfile;

class FightCancelFailListener implements IEventListener
{
	final FightCancelAction action;
	FightCancelFailListener(FightCancelAction action) 
	{
		this.action = action;
	}
	@Override
	public void performEvent(DorraNoEvent xingEvent)
	{
		ActionEvent actionEvent  = (ActionEvent)xingEvent;
		GameDialogs.setCurrentTitle(actionEvent.getMessage());
		Logger.error("action", "FightCancelAction fail reason: " + actionEvent.getMessage());
		
		UserProfile user = GameLoop.getInstance().userProfile;
		ItemsCollection[] loadCollections = {user.fightPVEs, user.fightPVPs, user.playerItems};
		ItemsLoadManager loadManager = new ItemsLoadManager(loadCollections);
		GameDialogs.setUiLocked(true);
		boolean success = loadManager.waitForLoad("战斗、物品信息加载中……");
		GameDialogs.setInputLocked(success);
		if (success)
		{
			IslandScene.initAutoBoat();
		}
		GameDialogs.loadingSucceeded = false;
		GameDialogs.loadingActive = false;
	}
	@Override
	public void prePerformEvent(DorraNoEvent arg0) {
	}
	@Override
	public void postPerformEvent(DorraNoEvent arg0) {
	}
}
