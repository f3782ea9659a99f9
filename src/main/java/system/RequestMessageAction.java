/*
 * Fetches friend messages. doRequestMessageAction sets GameState.flagV, posts an action with an
 * empty AsObject to the UI thread and always returns false at once, without waiting for the reply.
 */
package system;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameState;

/**
 * 获取好友消息
 */

public class RequestMessageAction extends Action {
	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	public RequestMessageAction(AsObject object) {
		super(object, null, null);
		_onSuccess = new RequestMessageSuccessListener(this);
		_onFail = new RequestMessageFailListener(this);

	}

	/**
	 * 获取好友消息
	 * 
	 * @return false
	 */
	public static boolean doRequestMessageAction() {
		// Raised before the action is posted, so it is already true when the request runs.
		GameState.flagV = true;
		String operation = "";
		AsObject op = new AsObject();
		System.out.println("doRequestMessageAction " + operation);
		RequestMessageAction action = new RequestMessageAction(op);
		Runnable run = new RequestMessageTask(action);
		GameActivity.activity.runOnUiThread(run);
		return false;

	}
}
