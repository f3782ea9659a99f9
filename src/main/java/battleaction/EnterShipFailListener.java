/*
 * Handles a failed ship-entry action. It logs the reply, shows it as the dialog title, reloads the
 * player's PVE fight list behind a UI lock, and ends the pending wait as failed.
 */
package battleaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import app.common.Logger;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.ItemsLoadManager;

class EnterShipFailListener implements IEventListener
{
	final EnterShipAction action;
	EnterShipFailListener(EnterShipAction action) 
	{
		this.action = action;
	}
	@Override
	public void performEvent(DorraNoEvent xingEvent)
	{
		ActionEvent actionEvent  = (ActionEvent)xingEvent;
		Logger.error("action", "EnterShipAction fail reason: " + actionEvent.getMessage());	
		
		GameDialogs.setCurrentTitle(actionEvent.getMessage());
		
		ItemsCollection[] loadCollections = {GameLoop.getInstance().userProfile.fightPVEs};
		ItemsLoadManager loadManager = new ItemsLoadManager(loadCollections);
		// The UI is locked before the blocking reload, and afterwards the input lock is set from
		// whether that reload succeeded.
		GameDialogs.setUiLocked(true);
		boolean success = loadManager.waitForLoad("战斗信息加载中……");
		GameDialogs.setInputLocked(success);
		
		
		// The wait always reports failure, whatever the reload outcome.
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
