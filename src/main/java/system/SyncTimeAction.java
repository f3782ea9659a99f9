/*
 * Syncs with the server clock. updateSystemTime posts an action with an empty AsObject to the UI
 * thread and returns true at once. The outcome goes to SyncTimeSuccessListener or
 * SyncTimeFailListener.
 */
package system;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;

/**
 * 同步时间的监听，可获得时间并在后续执行中更新用户
 */

public class SyncTimeAction extends Action {

	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	public SyncTimeAction(AsObject object) {
		super(object, null, null);
		_onSuccess = new SyncTimeSuccessListener(this);
		_onFail = new SyncTimeFailListener(this);
	}

	/**
	 * 更新系统时间并同步
	 * 
	 * @return true
	 */
	public static boolean updateSystemTime() {
		AsObject op = new AsObject();
		SyncTimeAction action = new SyncTimeAction(op);
		Runnable run = new SyncTimeRunnable(action);
		GameActivity.activity.runOnUiThread(run);
		return true;
	}
}
