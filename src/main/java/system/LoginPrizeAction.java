/*
 * Claims the login prize. doLoginPrizeAction posts an action with an empty AsObject to the UI
 * thread and returns what GameDialogs.waitForData reports. The constructor binds its listeners.
 */
package system;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 领取登录奖励
 */

public class LoginPrizeAction extends Action {
	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	public LoginPrizeAction(AsObject object) {
		super(object, null, null);
		_onSuccess = new LoginPrizeSuccessListener(this);
		_onFail = new LoginPrizeFailListener(this);

	}

	/**
	 * 领取登录奖励
	 */
	public static boolean doLoginPrizeAction() {
		// {} is only text for the log line and the wait message.
		String operation = "{}";
		AsObject op = new AsObject();
		System.out.println("doLoginPrizeAction " + operation);
		LoginPrizeAction action = new LoginPrizeAction(op);
		Runnable run = new LoginPrizeTask(action);
		GameActivity.activity.runOnUiThread(run);

		return GameDialogs.waitForData("正在 LoginPrizeAction operation= " + operation);

	}
}
