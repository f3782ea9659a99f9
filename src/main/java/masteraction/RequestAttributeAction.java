/*
 * Requests attribute data with an empty parameter object and waits through
 * GameDialogs.runLoadingAction instead of waitForData. Its progress and outcome are kept in two
 * static flags here, which the caller raises and the listeners set, not in the GameDialogs loading
 * flags.
 */
package masteraction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 五行掌门人信息
 */
public class RequestAttributeAction extends Action {

	/**
	 * Raised when the request is posted; cleared by both listeners when the reply arrives.
	 */
	public static boolean isDoingAction = false;

	/**
	 * Set true by the success listener and false by the fail listener. It is not reset when a
	 * request starts, so until the reply it holds the previous outcome.
	 */
	public static boolean isActionSuccess = false;

	public RequestAttributeAction(AsObject param) {
		super(param, null, null);

		this._onSuccess = new RequestAttributeSuccessListener(this);
		this._onFail = new RequestAttributeFailListener(this);
	}

	/**
	 * 五行掌门人action
	 */
	public static boolean doRequestAttributeAction() {
		AsObject params = new AsObject();
		RequestAttributeAction action = new RequestAttributeAction(params);
		// Raised before the runnable is queued, so it is true before the action can execute.
		isDoingAction = true;
		GameActivity.activity.runOnUiThread(new RequestAttributeRunnable(action));
		return GameDialogs.runLoadingAction();
	}
}
