/*
 * Sends an unequip request for a hero. level goes under the key local, so level 2 and heroId h
 * give {local:2,heroId:h}. The action is posted through runOnUiThread, and the caller blocks in
 * GameDialogs.waitForData, returning its result.
 */
package heroAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 卸载装备
 */
public class UnEquipItemAction extends Action {

	/**
	 * 卸载装备
	 * 
	 * @param params
	 */
	public UnEquipItemAction(AsObject params) {
		super(params, null, null);
		_onSuccess = new UnEquipItemActionSuccessListener(this);
		_onFail = new UnEquipItemActionFailListener(this);
	}

	public static boolean doUnEquipItemAction(int level, String heroId) {

		AsObject asParams = null;
		String param = "{local:" +level + ",heroId:" +heroId+"}";
		asParams = new AsObject(param);
		UnEquipItemAction repairAction = new UnEquipItemAction(asParams);
		GameActivity.instance.runOnUiThread(new UnEquipItemActionTask(repairAction));
		String message = "正在 UnEquipItemAction operation= " +param;
		return GameDialogs.waitForData(message);

	}

}
