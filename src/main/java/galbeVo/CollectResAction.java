/*
 * Builds a resource-collect request carrying the "xy" string, runs it on the UI thread through
 * CollectResRunnable, and returns what GameDialogs.waitForData gives back, while the paired
 * success and fail listeners record the outcome in shared GameDialogs flags.
 */
package galbeVo;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/*
 * 收集资源
 */
public class CollectResAction extends Action {

	public CollectResAction(AsObject data) {
		super(data, null, null);
		_onSuccess = new CollectResSuccessListener(this);
		_onFail = new CollectResFailListener(this);
	}
	
	public static boolean doCollectResAction(String xy) {
		AsObject data = new AsObject();
		data.setProperty("xy", xy);
		System.out.println("doCollectResAction "+xy);
		CollectResAction action = new CollectResAction(data);
		GameActivity.a.runOnUiThread(new CollectResRunnable(action));
		return GameDialogs.waitForData("正在 CollectResAction operation= ");
	}
}
