/*
 * Syncs user data once the static data has arrived. doLoginDataAction posts a LoginDataAction
 * built with a null AsObject to the UI thread and returns true without waiting.
 */
package system;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;

/**
 * 进行收到静态数据包后的同步用户信息操作
 */
public class LoginDataAction extends Action {
	
	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	public LoginDataAction(AsObject object) {
		super(object, null, null);
		_onSuccess = new LoginDataSuccessListener(this);
		_onFail = new LoginDataFailListener(this);

	}

	/**
	 * 同步用户信息
	 * 
	 * @return true
	 */
	public static boolean doLoginDataAction() {
		AsObject op = null;
		Runnable run = new LoginDataTask(new LoginDataAction(op));
		GameActivity.activity.runOnUiThread(run);

		return true;
	}
}
