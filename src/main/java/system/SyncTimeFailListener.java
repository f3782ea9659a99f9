/*
 * Handles a failed SyncTimeAction. It shows the failure message as the current dialog title, logs
 * it, and clears both island-scene sync flags.
 */
package system;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.IslandScene;

class SyncTimeFailListener implements IEventListener {
	final SyncTimeAction action;

	SyncTimeFailListener(final SyncTimeAction _action) {
		this.action = _action;
	}

	public void prePerformEvent(final DorraNoEvent event) {
	}

	public void performEvent(final DorraNoEvent event) {
		ActionEvent evt = (ActionEvent) event;
		// The title is set before the flags change, so the message is already on screen when the
		// sync is marked as ended.
		GameDialogs.setCurrentTitle(evt.getMessage());
		System.out.println(getClass().getName() + "  获取时间失败!!!!");
		System.out.println(getClass().getName() + " 失败原因: " + evt.getMessage());
		// Unlike on success, syncPending ends false here; needSyncTime is cleared on both
		// outcomes.
		IslandScene.syncPending = false;
		IslandScene.needSyncTime = false;
	}

	public void postPerformEvent(final DorraNoEvent event) {
	}
}
