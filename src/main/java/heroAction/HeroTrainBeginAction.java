/*
 * Starts training for a set of heroes for a given number of hours. constructParam joins the ids
 * into one string, and doHeroTrainBeginAction wraps it in an AsObject. It hands a
 * HeroTrainBeginRunnable to runOnUiThread and blocks in GameDialogs.waitForData for the result.
 */
package heroAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 训练武将
 * 
 * 
 */
public class HeroTrainBeginAction extends Action {

	/**
	 * 训练武将
	 * 
	 * @param params
	 */
	public HeroTrainBeginAction(AsObject params) {
		super(params, null, null);
		_onSuccess = new HeroTrainBeginSuccessListener(this);
		_onFail = new HeroTrainBeginFailureListener(this);
	}

	/**
	 * heroIds must not be null. Ids are joined with |, and a comma follows the last one so hour
	 * can come next. Example: {"a","b"} with 3 gives {heroIds:a|b,hour:3}.
	 */
	private static String constructParam(String[] heroIds, int hour) {
		String param = "{heroIds:";
		for (int i = 0; i < heroIds.length; i++) {
			param += heroIds[i];
			if (i != heroIds.length - 1) {
				param += "|";
			} else {
				param += ",";
			}
		}
		param += "hour:" + hour + "}";
		return param;
	}

	public static boolean doHeroTrainBeginAction(String[] heroIds, int hour) {
		AsObject asParams = null;
		String param = constructParam(heroIds, hour);
		asParams = new AsObject(param);
		HeroTrainBeginAction heroTrainBeginAction = new HeroTrainBeginAction(asParams);
		GameActivity.instance.runOnUiThread(new HeroTrainBeginRunnable(heroTrainBeginAction));
		String message = "正在 HeroTrainBeginAction operation= " + param;
		System.out.println("operation = " + param);
		return GameDialogs.waitForData(message);

	}

}
