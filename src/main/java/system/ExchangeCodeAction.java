/*
 * Submits a redemption code. exchangeCodeAction wraps the code in an AsObject, posts the action to
 * the UI thread and returns what GameDialogs.waitForData reports.
 */
package system;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 兑换码信息
 */
public class ExchangeCodeAction extends Action {

	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	public ExchangeCodeAction(AsObject object) {
		super(object, null, null);
		_onSuccess = new ExchangeCodeSuccessListener(this);
		_onFail = new ExchangeCodeFailListener(this);

	}

	//验证兑换码 code为待验证码
	public static boolean exchangeCodeAction(String code) {

		// The code goes in unquoted, so ABC12 gives {code:ABC12}. The wait message does not
		// include the code.
		String operation = "{code:" + code + "}";
		AsObject op = new AsObject(operation);
		ExchangeCodeAction action = new ExchangeCodeAction(op);
		Runnable run = new ExchangeCodeRunnable(action);
		GameActivity.activity.runOnUiThread(run);

		return GameDialogs.waitForData("正在 exchangeCodeAction operation....");

	}
}
