/*
 * Failure handler for MoveIslandAction that logs the ActionEvent message and marks the shared
 * GameDialogs load as failed.
 */
package galbeVo;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import app.common.TextUtil;
import gameEngine.GameDialogs;

class MoveIslandFailListener implements IEventListener {
	final MoveIslandAction action;

	MoveIslandFailListener(MoveIslandAction getuserbyuidaction) {
		action = getuserbyuidaction;
	}

	public void prePerformEvent(DorraNoEvent event) {
	}

	public void performEvent(DorraNoEvent event) {
		ActionEvent ae = (ActionEvent) event;
		System.out.println(getClass().getName() + "失败");
		System.out.println(getClass().getName() + " 失败原因: " + ae.getMessage());
		// The null check guards the contains call; only a message holding this fixed text produces
		// a centered dialog with the translated text, and any other failure is just logged before
		// the flags are set.
		if (ae.getMessage()!=null && ae.getMessage().contains("在资源点争夺中不允许迁岛")) {
			GameDialogs.createCenterAligns(TextUtil.translateCode(new String[]{"在资源点争夺中不允许迁岛"}));
		}
		GameDialogs.loadingSucceeded = false;
		GameDialogs.loadingActive = false;
	}

	public void postPerformEvent(DorraNoEvent event) {

	}
}
