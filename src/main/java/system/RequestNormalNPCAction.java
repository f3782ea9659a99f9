/*
 * Fetches the normal NPC list. doRequestNormalNPCAction resets the GameDialogs loading flags,
 * posts the action to the UI thread and returns what GameDialogs.waitForData reports.
 */
package system;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 获取普通NPC列表
 */

public class RequestNormalNPCAction extends Action {
	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	public RequestNormalNPCAction(AsObject object) {
		super(object, null, null);
		_onSuccess = new RequestNormalNPCSuccessListener(this);
		_onFail = new RequestNormalNPCFailListener(this);

	}

	/**
	 * 获取好友NPC列表，显示在好友列表中
	 */
	public static boolean doRequestNormalNPCAction() {
		// Marks loading as active and not yet successful before posting, so values left by an
		// earlier action do not carry over.
		GameDialogs.loadingActive=true;
		GameDialogs.loadingSucceeded=false;
		AsObject op = new AsObject();
		RequestNormalNPCAction action = new RequestNormalNPCAction(op);
		Runnable run = new RequestNormalNPCTask(action);
		GameActivity.activity.runOnUiThread(run);
		// Passes an empty wait message.
		return GameDialogs.waitForData("");
	}
}
