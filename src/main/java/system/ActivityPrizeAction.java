/*
 * Claims an activity prize. doActivityPrizeAction builds an empty AsObject, posts the action's
 * execute to the UI thread, and returns what GameDialogs.waitForData reports. The constructor
 * binds the success and fail listeners.
 */
package system;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 办活动领取奖励
 */

public class ActivityPrizeAction extends Action {
	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	public ActivityPrizeAction(AsObject object) {
		super(object, null, null);
		_onSuccess = new ActivityPrizeSuccessListener(this);
		_onFail = new ActivityPrizeFailListener(this);

	}

	/**
	 * 领取活动奖励
	 */
	public static boolean doActivityPrizeAction() {
		// This text feeds only the log line and the wait message; the request itself carries the
		// empty AsObject.
		String operation = "{}";
		AsObject op = new AsObject();
		System.out.println("doActivityPrizeAction " + operation);
		ActivityPrizeAction action = new ActivityPrizeAction(op);
		Runnable run = new ActivityPrizeRunnable(action);
		GameActivity.activity.runOnUiThread(run);

		return GameDialogs.waitForData("正在 ActivityPrizeAction operation= " + operation);

	}
}
