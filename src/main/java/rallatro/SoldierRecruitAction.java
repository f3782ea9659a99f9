/*
 * Sends a soldier recruitment request. doSoldierRecruitAction packs the item id and count into an
 * AsObject, posts a runnable that calls execute on the UI thread, and returns what
 * GameDialogs.waitForData reports. The outcome reaches a success or fail listener, and each sets
 * the shared GameDialogs loading flags.
 */
package rallatro;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 征兵行为
 */

public class SoldierRecruitAction extends Action {
	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	public SoldierRecruitAction(AsObject object) {
		// The listeners go to super as null and are replaced right after by this action's own
		// pair, each holding a reference back to it.
		super(object, null, null);
		_onSuccess = new SoldierRecruitSuccessListener(this);
		_onFail = new SoldierRecruitFailListener(this);

	}

	/**
	 * 执行征兵
	 */
	public static boolean doSoldierRecruitAction(String itemId, int num) {
		// Values are spliced in unquoted, so itemId a1 with num 3 gives {itemId:a1,num:3}.
		String operation = "{itemId:" + itemId + ",num:" + num + "}";
		AsObject op = new AsObject(operation);
		SoldierRecruitAction action = new SoldierRecruitAction(op);
		Runnable run = new SoldierRecruitRunnable(action);
		GameActivity.activity.runOnUiThread(run);

		return GameDialogs.waitForData("正在 SoldierRecruitAction operation= " + operation);

	}
}
