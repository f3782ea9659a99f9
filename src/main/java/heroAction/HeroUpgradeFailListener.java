/*
 * Handles a failed hero upgrade reply. It shows the server message as the current dialog title and
 * reloads the player's heroes through ItemsLoadManager while the UI is locked. It passes whether
 * that load succeeded to setInputLocked, then marks loading as failed and inactive.
 */
package heroAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.ItemsLoadManager;

class HeroUpgradeFailListener implements IEventListener {
	final HeroUpgradeAction action;

	HeroUpgradeFailListener(HeroUpgradeAction a) {
		action = a;
	}

	@Override
	public void performEvent(DorraNoEvent event) {
		ActionEvent actionEvent = (ActionEvent) event;
		GameDialogs.setCurrentTitle(actionEvent.getMessage());
		System.out.println(this.getClass().getName() + "失败");
		System.out.println(this.getClass().getName() + " 失败原因: " + actionEvent.getMessage());

		boolean loaded;
		ItemsCollection[] collections = new ItemsCollection[1];
		collections[0] = GameLoop.getInstance().userProfile.playerHeros;
		ItemsLoadManager loader = new ItemsLoadManager(collections);
		// The UI lock is set before waitForLoad, and the loading flags change only after the
		// reload has finished.
		GameDialogs.setUiLocked(true);

		loaded = loader.waitForLoad("英雄信息加载中……");

		GameDialogs.setInputLocked(loaded);
		GameDialogs.loadingSucceeded = false;
		GameDialogs.loadingActive = false;
	}

	@Override
	public void prePerformEvent(DorraNoEvent event) {
	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {
	}

}
