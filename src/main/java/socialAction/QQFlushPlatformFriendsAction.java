/*
 * Requests a refresh of platform friends with an isNeedSQQLevel flag, which the no-argument form
 * sets to false. It posts the action to the UI thread and returns nothing, so callers do not wait.
 * loadingQQFriend is raised once the task is posted, and isLoadingQQFriend reads it.
 */
package socialAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;

public class QQFlushPlatformFriendsAction extends Action {
	/**
	 * Package-private, so other socialAction classes can change it; this class only ever sets it
	 * to true.
	 */
	static boolean loadingQQFriend = false;
	
	private QQFlushPlatformFriendsAction(AsObject operation) {
			super(operation, null, null);
			_onSuccess = new QQFlushPlatformFriendsSuccessListener(this);
			_onFail = new QQFlushPlatformFriendsFailListener(this);
	}

	public static void doQQFlushPlatformFriendsAction(){
		doQQFlushPlatformFriendsAction(false);
	}
	/**
	 * 
	 * @param isNeedSQQLevel true 需要sqq信息
	 */
	public static void doQQFlushPlatformFriendsAction(boolean isNeedSQQLevel){
		// param init
		String operationStr = "{isNeedSQQLevel:" + isNeedSQQLevel + "}";
		AsObject asObject = new AsObject(operationStr);
		// invoke action
		QQFlushPlatformFriendsAction action = new QQFlushPlatformFriendsAction(asObject);

		// invoke action on handler thread
		GameActivity.activity.runOnUiThread(new QQFlushPlatformFriendsTask(action));
		// It is set after the task is posted, so it is already true while the request is still
		// pending.
		loadingQQFriend = true;
	}
	
	public static boolean isLoadingQQFriend(){
		return loadingQQFriend;
	}
}
