/*
 * Handles a failed soldier recruitment: it shows the server message as the dialog title, reloads
 * the player's soldier collection and locks the UI. It then marks the shared GameDialogs loading
 * state as finished and unsuccessful. The pre and post hooks do nothing.
 */
package rallatro;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.ItemsLoadManager;

/**
 * 征兵行为的响应类
 */
class SoldierRecruitFailListener implements IEventListener {
	final SoldierRecruitAction action;

	SoldierRecruitFailListener(SoldierRecruitAction pAction) {
		this.action = pAction;
	}

	@Override
	public void prePerformEvent(DorraNoEvent event) {

	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {
	}

	@Override
	public void performEvent(DorraNoEvent e) {
		// The event must be an ActionEvent; any other type throws ClassCastException here.
		ActionEvent ae = (ActionEvent) e;
		GameDialogs.setCurrentTitle(ae.getMessage());

		System.out.println(this.getClass().getName() + "失败");
		System.out.println(this.getClass().getName() + " 失败原因: " + ae.getMessage());

		ItemsCollection[] params = { GameLoop.getInstance().userProfile.playerSoldiers };
		ItemsLoadManager irm = new ItemsLoadManager(params);
		// The UI is locked before the reload wait, and the input lock then takes the result of
		// waitForLoad.
		GameDialogs.setUiLocked(true);
		GameDialogs.setInputLocked(irm.waitForLoad("士兵信息加载中……"));

		// Both flags are cleared only after the reload, so loadingActive turns false with
		// loadingSucceeded already false.
		GameDialogs.loadingSucceeded = false;
		GameDialogs.loadingActive = false;
	}
}
