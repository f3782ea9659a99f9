/*
 * Sends a remove-friend request for one friend id, so "f9" gives {friendId:f9}. It posts the
 * action to the UI thread and returns what GameDialogs.waitForData yields.
 */
package socialAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class RemoveFriendAction extends Action {

	public RemoveFriendAction(AsObject operation) {
		super(operation, null, null);
		_onSuccess = new RemoveFriendSuccessListener(this);
		_onFail = new RemoveFriendFailListener(this);
	}

	public static boolean doRemoveFriendAction(String friendId) {
		// param init
		String operationStr = "{friendId:" + friendId +  "}";
		
		AsObject asObject = new AsObject(operationStr);
		System.out.println("doRemoveFriendAction " + operationStr);
		RemoveFriendAction action = new RemoveFriendAction(asObject);

		// Posted through RemoveFriendTask, whose run only calls execute.
		GameActivity.activity.runOnUiThread(new RemoveFriendTask(action));

		return GameDialogs.waitForData("正在 RemoveFriendAction operation= "
				+ operationStr);
		
	}  

}
