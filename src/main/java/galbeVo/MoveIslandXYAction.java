/*
 * Works like MoveIslandAction but stores the given xy string in the payload under "xy"; the
 * request runs on the UI thread via MoveIslandXYRunnable, and the call returns
 * GameDialogs.waitForData's result, which the XY listeners settle through shared flags.
 */
package galbeVo;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/*
 * 迁岛
 */
public class MoveIslandXYAction extends Action {

	public MoveIslandXYAction(AsObject data) {
		super(data, null, null);
		_onSuccess = new MoveIslandXYSuccessListener(this);
		_onFail = new MoveIslandXYFailListener(this);
	}
	
	public static boolean doMoveIslandXYAction(String xy) {
		AsObject data = new AsObject();
		data.setProperty("xy", xy);
		System.out.println("doMoveIslandXYAction xy "+xy);
		MoveIslandXYAction action = new MoveIslandXYAction(data);
		GameActivity.a.runOnUiThread(new MoveIslandXYRunnable(action));
		return GameDialogs.waitForData("正在 MoveIslandXYAction operation= ");
	}
}
