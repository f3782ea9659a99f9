/*
 * Requests static data after login. doLoginAfterDataAction sets isWaiting, posts the action to the
 * UI thread and returns true at once, without waiting for the reply.
 */
package system;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;

/*
 * 服务器登陆后进行静态数据请求
 */
public class LoginAfterDataAction extends  Action {

	

	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	public LoginAfterDataAction(AsObject object) {
		super(object, null, null);
		_onSuccess = new LoginAfterDataSuccessListener(this);
		_onFail = new LoginAfterDataFailListener(this);
	}

	//请求静态数据请求，用于登陆后进行的数据请求
	public static boolean isWaiting = false;
	public static boolean doLoginAfterDataAction() {
		isWaiting = true;
		// A null AsObject is passed to the constructor, not an empty one.
		AsObject op =null;
		 System.out.println("doLoginAfterDataAction ");
		 LoginAfterDataAction action = new LoginAfterDataAction(op);
		Runnable run = new LoginAfterDataTask(action);
		GameActivity.activity.runOnUiThread(run);

		return true;
	}
	
}
