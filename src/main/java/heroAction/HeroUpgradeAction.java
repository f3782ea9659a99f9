/*
 * Sends an upgrade request for one hero. The id becomes {heroId:...} in an AsObject, and a
 * HeroUpgradeRunnable with the action goes to runOnUiThread. The caller blocks in
 * GameDialogs.waitForData and returns its result; the wait message is built before the action is
 * posted.
 */
package heroAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 武将提升
 * 
 * 
 */
public class HeroUpgradeAction extends Action {

	/**
	 * 武将提升
	 * 
	 * @param params
	 */
	public HeroUpgradeAction(AsObject params) {
		super(params, null, null);
		_onSuccess = new HeroUpgradeSuccessListener(this);
		_onFail = new HeroUpgradeFailListener(this);
	}

	public static boolean doHeroUpgradeAction(String heroId) {

		AsObject asParams = null;
		String param = "{heroId:" + heroId + "}";
		String message = "正在 HeroUpgradeAction operation= " + param;
		asParams = new AsObject(param);
		HeroUpgradeAction repairAction = new HeroUpgradeAction(asParams);
		GameActivity.instance.runOnUiThread(new HeroUpgradeRunnable(repairAction));
		return GameDialogs.waitForData(message);

	}

}
