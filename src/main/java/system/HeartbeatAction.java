/*
 * Sends a heartbeat. doHeartbeatAction does nothing while isDoingAction is true. Otherwise it
 * posts an action with an empty AsObject to the UI thread and sets the flag.
 */
package system;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;

/**
 * 心跳
 * heart beat 
 */
public class HeartbeatAction extends Action {

	/**
	 * heartbeat间隔
	 */
	public static final int HEARTBEAT_INTERVAL = 14 * 60;
	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	private HeartbeatAction(AsObject object) {
		// Private, so only doHeartbeatAction creates heartbeat actions.
		super(object, null, null);
		_onSuccess = new HeartbeatSuccessListener(this);
		_onFail = new HeartbeatFailListener(this);
	}

	// 是否正在执行心跳
	static boolean isDoingAction = false;

	/**
	 * 发送heart beat 
	 * 
	 */
	public static void doHeartbeatAction() {
		if (!isDoingAction) {
			AsObject op = new AsObject();
			HeartbeatAction action = new HeartbeatAction(op);
			Runnable run = new HeartbeatRunnable(action);
			GameActivity.activity.runOnUiThread(run);
			// Set after posting. Nothing in this method clears it, so later calls skip until the
			// flag is reset.
			isDoingAction = true;
		}
	}

	public static long beatTime = 0;
}
