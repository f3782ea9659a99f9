package socialAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;

public class QQAddPlatformFriendAction extends Action {

	private QQAddPlatformFriendAction(AsObject operation) {
			super(operation, null, null);
			_onSuccess = new QQAddPlatformFriendSuccessListener(this);
			_onFail = new QQAddPlatformFriendFailListener(this);
	}
	
	/**
	 * The operation reads {uid:<newFriendUid>}. The task gets the new action. Nothing waits for the result.
	 */
	public static void doQQAddPlatformFriendAction(String newFriendUid) {
		String operationStr = "{uid:" + newFriendUid + "}";
		AsObject asObject = new AsObject(operationStr);
		// invoke action
		QQAddPlatformFriendAction action = new QQAddPlatformFriendAction(asObject);

		// invoke action on handler thread
		GameActivity.activity.runOnUiThread(new QQAddPlatformFriendTask(action, action));
	}
}
