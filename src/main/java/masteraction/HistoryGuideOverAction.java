/*
 * Sends HistoryGuideOverAction with an empty parameter object and executes it on the UI thread via
 * HistoryGuideRunnable. It returns what GameDialogs.waitForData returns, and the listeners
 * attached in the constructor set the loading flags.
 */
package masteraction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 历史向导
 */
public class HistoryGuideOverAction extends Action {

	public HistoryGuideOverAction(AsObject param) {
		super(param, null, null);
		this._onSuccess = new HistoryGuideSuccessListener(this);
		this._onFail = new HistoryGuideFailListener(this);
	}

	public static boolean doHistoryGuideOverAction() {
		AsObject params = new AsObject();
		HistoryGuideOverAction action = new HistoryGuideOverAction(params);
		GameActivity.activity.runOnUiThread(new HistoryGuideRunnable(action));
		return GameDialogs.waitForData("正在doHistoryGuideOverAction");
	}
}
