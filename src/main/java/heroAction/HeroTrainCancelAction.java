/*
 * Cancels training for a set of heroes. constructParam builds the id list, and
 * doHeroTrainCancelAction wraps it in an AsObject. It hands a HeroTrainCancelRunnable to
 * runOnUiThread, then blocks in GameDialogs.waitForData and returns its result.
 */
package heroAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 取消训练英雄
 * 
 * 
 */
public class HeroTrainCancelAction extends Action {

	/**
	 * 取消训练英雄
	 * 
	 * @param params
	 */
	public HeroTrainCancelAction(AsObject params) {
		super(params, null, null);
		_onSuccess = new HeroTrainCancelSuccessListener(this);
		_onFail = new HeroTrainCancelFailureListener(this);
	}

	/**
	 * The closing brace is appended only after the last id, so heroIds needs at least one element
	 * to give a closed string. Example: {"a","b"} gives {heroIds:a|b}.
	 */
	private static String constructParam(String[] heroIds) {
		String param = "{heroIds:";
		for (int i = 0; i < heroIds.length; i++) {
			param += heroIds[i];
			if (i != heroIds.length - 1) {
				param += "|";
			} else {
				param += "}";
			}
		}
		return param;
	}

	public static boolean doHeroTrainCancelAction(String[] heroIds) {
		AsObject asParams = null;
		String param = constructParam(heroIds);
		asParams = new AsObject(param);
		HeroTrainCancelAction heroTrainCancelAction = new HeroTrainCancelAction(asParams);
		GameActivity.instance.runOnUiThread(new HeroTrainCancelRunnable(heroTrainCancelAction));
		String message = "正在 HeroTrainCancelAction operation= " + param;
		return GameDialogs.waitForData(message);

	}

}
