/*
 * Claims the daily prize. doDailyPrizeAction posts an action with an empty AsObject to the UI
 * thread and returns what GameDialogs.waitForData reports. The constructor binds its listeners.
 */
package system;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 领取每日奖励
 */

public class DailyPrizeAction extends Action {
	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	public DailyPrizeAction(AsObject object) {
		super(object, null, null);
		_onSuccess = new DailyPrizeSuccessListener(this);
		_onFail = new DailyPrizeFailListener(this);

	}

	/**
	 * 领取每日奖励
	 */
	public static boolean doDailyPrizeAction() {
		// The empty text feeds only the log line and the wait message.
		String operation = "";
		AsObject op = new AsObject();
		System.out.println("doDailyPrizeAction " + operation);
		DailyPrizeAction action = new DailyPrizeAction(op);
		Runnable run = new DailyPrizeRunnable(action);
		GameActivity.activity.runOnUiThread(run);

		return GameDialogs.waitForData("正在 DailyPrizeAction operation= " + operation);

	}
}
