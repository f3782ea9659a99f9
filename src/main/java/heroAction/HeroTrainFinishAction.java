/*
 * Sends a request, with no parameters, to finish hero training. isWaitingResult blocks a second
 * request until one of the result listeners clears it. asynchronous records whether the latest
 * caller waits for the result.
 */
package heroAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 武将修炼完成
 */
public class HeroTrainFinishAction extends Action {
	static public boolean isWaitingResult = false;
	static boolean asynchronous = false;

	/**
	 * 武将修炼完成
	 * 
	 * @param params
	 */
	public HeroTrainFinishAction(AsObject params) {
		super(params, null, null);
		_onSuccess = new HeroTrainFinishSuccessListener(this);
		_onFail = new HeroTrainFinishFailListener(this);
	}

	/**
	 * Returns false at once if a request is already pending. In asynchronous mode it also returns
	 * false after posting, so only the synchronous path reports the waitForData result.
	 */
	public static boolean doHeroTrainFinishAction(boolean asynchronous) {
		if (isWaitingResult)
			return false;
		HeroTrainFinishAction.asynchronous = asynchronous;
		AsObject asParams = new AsObject();
		HeroTrainFinishAction heroTrainFinishAction = new HeroTrainFinishAction(asParams);
		GameActivity.instance.runOnUiThread(new HeroTrainFinishRunnable(heroTrainFinishAction));
		isWaitingResult = true;
		boolean result = false;
		if (asynchronous == false) {
			String message = "正在 HeroTrainFinishAction operation= " ;
			result = GameDialogs.waitForData(message);
		}
		return result;

	}

}
