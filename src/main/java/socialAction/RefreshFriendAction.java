/*
 * Refreshes one or more friends by uid, either running the action at once on the calling thread or
 * posting it to the UI thread. getOperation turns the uid array into one operation string: it
 * drops nulls, joins the ids with '@' and appends the isplatform flag. Both entry points return
 * false without sending anything when no non-null uid remains.
 */
package socialAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

import java.util.ArrayList;
import java.util.List;

public class RefreshFriendAction extends Action {

	private RefreshFriendAction(AsObject operation) {
		super(operation, null, null);
		_onSuccess = new RefreshFriendSuccessListener(this);
		_onFail = new RefreshFriendFailListener(this);
	}

	/**
	 * @param isPlatformUid 如果是平台级的uid 则添加平台uid
	 */
	public static boolean doRefreshFriendAction(String[] uids, boolean isPlatformUid) {
		// param init
		String operationStr = getOperation(uids, isPlatformUid);
		if(operationStr == null){
			System.out.println("没有实际传过来uid");
			return false;
		}

		AsObject asObject = new AsObject(operationStr);
		// invoke action
		System.out.println("doRefreshFriendAction " + operationStr);
		RefreshFriendAction action = new RefreshFriendAction(asObject);

		// Runs on the caller's thread, unlike the UnSync form, and then returns what
		// GameDialogs.waitForData reports.
		action.execute();
		return GameDialogs.waitForData("正在 RefreshFriendAction operation= "
				+ operationStr);
	}
	
	/**
	 * Posts to the UI thread and returns true at once; the outcome arrives only through the
	 * listeners.
	 */
	public static boolean doRefreshFriendActionUnSync(String[] uids, boolean isPlatformUid) {
		// param init
		String operationStr = getOperation(uids, isPlatformUid);
		if(operationStr == null){
			System.out.println("没有实际传过来uid");
			return false;
		}

		AsObject asObject = new AsObject(operationStr);
		// invoke action
		System.out.println("doRefreshFriendAction " + operationStr);
		RefreshFriendAction action = new RefreshFriendAction(asObject);

		// invoke action on handler thread
		GameActivity.activity.runOnUiThread(new RefreshFriendTask(action));
		return true;
	}

	/**
	 * Returns null for a null array, an empty array, or an array holding only nulls.
	 */
	private static String getOperation(String[] uids, boolean isPlatformUid) {
		if(uids == null || uids.length <= 0){
			return null;
		}
		List idList = new ArrayList();
		for(int index = 0; index < uids.length; index++){
			if(uids[index] != null){
				idList.add(uids[index]);
			}
		}
		if(idList.size() <= 0){
			return null;
		}

		String operationStr = "{" + "friendId" + ":";
		// For {"a", null, "b"} with true, the result is {friendId:a@b,isplatform:true}; the
		// closing part is added only after the last id.
		for (int index = 0; index < idList.size(); index++) {
			operationStr += idList.get(index);
			if (index != idList.size() - 1) {
				operationStr += "@";
			} else {
				operationStr += ",isplatform:" + isPlatformUid + "}";
			}
		}
		return operationStr;
	}
}
