/*
 * Logs in. logIn posts a LoginAction built on an empty AsObject to the UI thread, then calls
 * GameDialogs.waitForData and discards its result.
 */
package system;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/*
 * 登录 LoginAction
 */
public class LoginAction extends Action {
	public LoginAction(AsObject element) {
		super(element, null, null);
		this._onSuccess = new LoginSuccessListener(this);
		this._onFail = new LoginFailListener(this);
	}

	public static void logIn() {
		AsObject ao = new AsObject();
		Action action = new LoginAction(ao);
		// The cast always succeeds, since action was just created as a LoginAction.
		Runnable run = new LoginActionRunnable((LoginAction) action);
		GameActivity.activity.runOnUiThread(run);

		GameDialogs.waitForData("正在执行  LoginAction");
	}
}
