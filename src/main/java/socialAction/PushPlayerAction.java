/*
 * Sends a push-player request with an empty operation object, posts it to the UI thread and
 * returns the result of GameDialogs.waitForData.
 */
package socialAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class PushPlayerAction extends Action {

	public PushPlayerAction(AsObject operation) {
		super(operation, null, null);
		_onSuccess = new PushPlayerSuccessListener(this);
		_onFail = new PushPlayerFailListener(this);
	}

	public static boolean doPushPlayerAction(){
		// param init
		AsObject asObject = new AsObject();
		// invoke action
		PushPlayerAction action = new PushPlayerAction(asObject);

		// invoke action on handler thread
		GameActivity.activity.runOnUiThread(new PushPlayerTask(action));

		// The message ends after "operation= " because this request has no parameters.
		return GameDialogs.waitForData("正在 PushPlayerAction operation= ");
	}
	
}
