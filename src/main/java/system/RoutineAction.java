package system;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;

/**
 * 例行请求 RoutineAction
 */
public class RoutineAction extends Action {

	/**
	 * The yuanbao seen at the last poll; kept across the new action of each call.
	 */
	static int counter = 0;

	public RoutineAction(AsObject element) {
		super(element, null, null);
		this._onSuccess = new RoutineSuccessListener(this);
		this._onFail = new RoutineFailListener(this);
	}

	/**
	 * 在循环中遍历调用
	 */
	public static void doRoutineAction() {
		AsObject op = new AsObject();
		RoutineAction action = new RoutineAction(op);
		Runnable run = new RoutineTask(action);
		GameActivity.activity.runOnUiThread(run);
	}

}
