/*
 * Renames the player. doPlayerRenameAction sets name and gender as AsObject properties, posts the
 * action to the UI thread and returns what GameDialogs.waitForData reports.
 */
package system;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 进行用户重命名
 */
public class PlayerRenameAction extends Action {

	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	public PlayerRenameAction(AsObject object) {
		super(object, null, null);
		_onSuccess = new PlayerRenameSuccessListener(this);
		_onFail = new PlayerRenameFailListener(this);

	}

	/**
	 * 玩家重命名
	 */
	public static boolean doPlayerRenameAction(String name, Boolean gender) {
		// This text serves only the logs: name abc with gender true gives {name:abc,gender:true}.
		// The request gets the raw values through setProperty.
		String operation = "{name:" + name + ",gender:" + gender + "}";
		AsObject op = new AsObject();
		op.setProperty("name", name);
		op.setProperty("gender", gender);
		System.out.println("doPlayerRenameAction " + operation);
		PlayerRenameAction action = new PlayerRenameAction(op);
		Runnable run = new PlayerRenameTask(action);
		GameActivity.activity.runOnUiThread(run);

		return GameDialogs.waitForData("正在 PlayerRenameAction operation= " + operation);

	}
}
