/*
 * Removes a buff by uid. sendAction marks loading as active and not yet succeeded, then posts a
 * RemoveBuffRunner to the UI thread. It returns the result of GameDialogs.waitForData, while the
 * listeners set the final flags.
 */
package buff;

import android.util.Log;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class RemoveBuffAction extends Action {

	RemoveBuffAction(AsObject data) {
		super(data, null, null);
		_onSuccess = new RemoveBuffSuccessListener(this);
		_onFail = new RemoveBuffFailListener(this);
	}

	public static boolean sendAction(String buffUid) {
		Log.d("action", "RemoveBuffAction");
		GameDialogs.loadingActive = true;
		GameDialogs.loadingSucceeded = false;
		GameActivity.instance.runOnUiThread(new RemoveBuffRunner(buffUid));
		boolean result = GameDialogs.waitForData("");
		return result;
	}
}
