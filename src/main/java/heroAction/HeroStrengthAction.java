/*
 * Sends a strengthen request for one hero. The id becomes {heroId:...} in an AsObject, and a
 * HeroStrengthRunnable built with the action is passed to runOnUiThread. The caller blocks in
 * GameDialogs.waitForData and returns its result.
 */
package heroAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 强化
 */
public class HeroStrengthAction extends Action {

	/**
	 * 强化
	 * 
	 * @param params
	 */
	public HeroStrengthAction(AsObject params) {
		super(params, null, null);
		_onSuccess = new HeroStrengthActionSuccessListener(this);
		_onFail = new HeroStrengthFailureListener(this);
	}

	public static boolean doHeroStrengthAction(String heroId) {

		AsObject asParams = null;
		String param = "{heroId:" + heroId + "}";
		asParams = new AsObject(param);
		HeroStrengthAction repairAction = new HeroStrengthAction(asParams);
		GameActivity.instance.runOnUiThread(new HeroStrengthRunnable(repairAction));
		String message = "正在 HeroStrengthAction operation= " + param;
		return GameDialogs.waitForData(message);

	}

}
