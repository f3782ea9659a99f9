/*
 * Sends an island-move request with an empty AsObject payload, executes it on the UI thread
 * through MoveIslandRunnable, and returns what GameDialogs.waitForData yields;
 * MoveIslandSuccessListener and MoveIslandFailListener report the outcome through GameDialogs
 * flags.
 */
package galbeVo;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/*
 * 迁岛
 */
public class MoveIslandAction extends Action {

	public MoveIslandAction(AsObject data) {
		super(data, null, null);
		_onSuccess = new MoveIslandSuccessListener(this);
		_onFail = new MoveIslandFailListener(this);
	}
	
	public static boolean doMoveIslandAction() {
		AsObject data = new AsObject();
		System.out.println("doMoveIslandAction ");
		MoveIslandAction action = new MoveIslandAction(data);
		GameActivity.a.runOnUiThread(new MoveIslandRunnable(action));
		return GameDialogs.waitForData("正在 MoveIslandAction operation= ");
	}
}
