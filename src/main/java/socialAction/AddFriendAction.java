/*
 * Sends an add-friend request for one target uid: it builds the operation text, posts the action
 * to the UI thread and returns what GameDialogs.waitForData gives.
 */
package socialAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class AddFriendAction extends Action {

	public AddFriendAction(AsObject operation) {
		super(operation, null, null);
		_onSuccess = new AddFriendSuccessListener(this);
		_onFail = new AddFriendFailListener(this);
	}

	public static boolean doAddFriendAction(
			   String targetUid){
		// param init
		String operationStr = "{targetUid:" + targetUid + "}";
		// The uid goes in as is, so "abc" gives {targetUid:abc}, unquoted.
		AsObject asObject = new AsObject(operationStr);
		// invoke action
		AddFriendAction action = new AddFriendAction(asObject);

		// invoke action on handler thread
		GameActivity.activity.runOnUiThread(new AddFriendTask(action));

		return GameDialogs.waitForData("正在 AddFriendAction operation= "
				+ operationStr);
	}
	
}
