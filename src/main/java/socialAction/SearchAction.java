/*
 * Sends a player search by attribute id, value and page number. It first clears GameLoop.friendUid
 * and securityAnswer, then posts the action to the UI thread and returns what
 * GameDialogs.waitForData gives.
 */
package socialAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;

public class SearchAction extends Action {

	public SearchAction(AsObject operation) {
		super(operation, null, null);
		_onSuccess = new SearchSuccessListener(this);
		_onFail = new SearchFailListener(this);
	}
	public static String lastSearchName=null;
	public static boolean doSearchAction(final int sex, final String name,
			final int pageNum) {
		// param init
		String operationStr = "{attrId:" + sex
				+ ",val:" + name + ",pageNum:"
				+ pageNum + "}";

		// invoke action
		System.out.println("正在 SearchAction operation= " + operationStr);

		GameLoop.getInstance();
		// Both static fields are reset before the request, so values from an earlier search do not
		// carry over.
		GameLoop.friendUid = null;
		GameLoop.getInstance();
		GameLoop.securityAnswer = null;

		// For sex 1, name "ab" and page 0, the text is {attrId:1,val:ab,pageNum:0}; unlike
		// SearchItemAction, the page is not shifted.
		AsObject asObject = new AsObject(operationStr);
		SearchAction action = new SearchAction(asObject);

		// invoke action on handler thread
		GameActivity.activity.runOnUiThread(new SearchTask(action));

		return GameDialogs.waitForData("正在 SearchAction operation= "
				+ operationStr);
		
	}

	private static void setFriendUind(final String friendUid) {
		GameLoop.getInstance();
		GameLoop.friendUid = friendUid;
	}

}
