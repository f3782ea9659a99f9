/*
 * Asks the server to check the user's attributes using an empty parameter object. The action runs
 * on the UI thread via CheckAttributeRunnable, the method returns the result of
 * GameDialogs.waitForData, and the listeners set the GameDialogs loading flags.
 */
package masteraction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 验证用户信息
 */
public class CheckAttributeAction extends Action {

	public CheckAttributeAction(AsObject param) {
		super(param, null, null);

		this._onSuccess = new CheckAttributeSuccessListener(this);
		this._onFail = new CheckAttributeFailListener(this);
	}

	/**
	 * 验证用户信息action
	 */
	public static boolean doCheckAttributeAction() {
		AsObject params = new AsObject();
		CheckAttributeAction action = new CheckAttributeAction(params);
		GameActivity.activity.runOnUiThread(new CheckAttributeRunnable(action));
		// The text ends after "operation=" because no parameters are sent.
		return GameDialogs.waitForData("正在 CheckAttributeAction operation= ");
	}
}
