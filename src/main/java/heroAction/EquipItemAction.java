/*
 * Sends an equip request for a hero. doEquipItemAction builds a key:value parameter string and
 * wraps it in an AsObject, then creates the action with its listeners. It posts a task carrying
 * the action through runOnUiThread, then blocks in GameDialogs.waitForData and returns that
 * result.
 */
package heroAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 更换装备
 * 
 */
public class EquipItemAction extends Action {

	/**
	 * 更换装备
	 * 
	 * @param params
	 */
	public EquipItemAction(AsObject params) {
		// The listeners are set after super because they take this, and Java does not allow this
		// to be passed in a super call.
		super(params, null, null);
		_onSuccess = new EquipItemSuccessListener(this);
		_onFail = new EquipItemActionFailListener(this);
	}

	public static boolean doEquipItemAction(String id, int level,String heroId) {

		AsObject asParams = null;
		// The level goes under the key local, so id a, level 2 and heroId h give
		// {itemId:a,local:2,heroId:h}.
		String param = "{itemId:" + id +",local:"+level +",heroId:" +heroId+ "}";
		System.out.println(param);
		asParams = new AsObject(param);
		EquipItemAction repairAction = new EquipItemAction(asParams);
		GameActivity.instance.runOnUiThread(new EquipItemActionTask(repairAction));
		String message = "正在 更换装备" + param;
		return GameDialogs.waitForData(message);

	}

}
