/*
 * Handles a failed finish-training reply. It logs the server message, reloads the player's hero
 * collection through ItemsLoadManager, and refreshes the scene's training time only if that load
 * succeeds. For synchronous requests only, it then marks loading as failed and inactive. It always
 * clears isWaitingResult so a new finish request can be sent.
 */
package heroAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.ItemsLoadManager;

class HeroTrainFinishFailListener implements IEventListener {
	final HeroTrainFinishAction action;

	HeroTrainFinishFailListener(HeroTrainFinishAction a) {
		action = a;
	}

	@Override
	public void performEvent(DorraNoEvent event) {
		ActionEvent evt = (ActionEvent) event;
		System.out.println(this.getClass().getName() + "失败");
		System.out.println(this.getClass().getName() + " 失败原因: " + evt.getMessage());
		ItemsCollection[] collections = new ItemsCollection[1];
		collections[0] = GameLoop.getInstance().userProfile.playerHeros;
		ItemsLoadManager loader = new ItemsLoadManager(collections);
		if (loader.waitForLoad("英雄信息加载中……")) { // 加载成功
			GameLoop.currentScene.updateTrainTime();
		}
		if (HeroTrainFinishAction.asynchronous == false) {
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
		}
		HeroTrainFinishAction.isWaitingResult = false;

	}

	@Override
	public void prePerformEvent(DorraNoEvent event) {
	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {
	}
}
