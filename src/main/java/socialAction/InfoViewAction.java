/*
 * Sends a request for one info id, so "7" gives the operation {infoId:7}. It posts the action to
 * the UI thread and returns what GameDialogs.waitForData yields.
 */
package socialAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class InfoViewAction extends Action {
	
	public InfoViewAction(AsObject operation) {
		super(operation, null, null);
		_onSuccess = new InfoViewSuccessListener(this);
		_onFail = new InfoViewFailListener(this);
	}

	public static boolean doInfoViewAction(String infoId){
		// param init
		String operationStr = "{infoId:" + infoId + "}";
				
		AsObject asObject = new AsObject(operationStr);
		// invoke action
		InfoViewAction action = new InfoViewAction(asObject);

		// invoke action on handler thread
		GameActivity.activity.runOnUiThread(new InfoViewTask(action));

		// The wait message includes the full operation text.
		return GameDialogs.waitForData("正在 InfoViewAction operation= "
				+ operationStr);
	}
	
}
