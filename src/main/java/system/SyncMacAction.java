/*
 * Sends an identifier used for cross-platform data sync. doSyncMacAction puts
 * GameLoop.sessionToken under the mac key, posts the action to the UI thread and always returns
 * false without waiting.
 */
package system;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameLoop;

/**
 * 同步mac地址 跨平台同步玩家数据所需
 */

public class SyncMacAction extends Action {

	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	public SyncMacAction(AsObject object) {
		super(object, null, null);
		_onSuccess = new SyncMacSuccessListener(this);
		_onFail = new SyncMacFailListener(this);
	}

	/**
	 * 向服务器发送mac
	 * 
	 * @return false
	 */
	public static boolean doSyncMacAction() {
		// The token is spliced in unquoted, so t1 gives {mac:t1}.
		String operation = "{mac:" + GameLoop.sessionToken + "}";
		AsObject op = new AsObject(operation);
		System.out.println("doSyncMacAction " + operation);
		SyncMacAction action = new SyncMacAction(op);
		Runnable run = new SyncMacRunnable(action);
		GameActivity.activity.runOnUiThread(run);
		return false;
	}
}
