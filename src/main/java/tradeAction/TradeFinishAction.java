/*
 * Posts a trade-finish request to the UI thread and, unless asynchronous, blocks in
 * GameDialogs.waitForData for the reply; isWaitingResult refuses another request until the success
 * listener clears it.
 */
package tradeAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 跑商完成: sent by IslandScene.checkTrade once the profile's trade finish time has passed.
 */
public class TradeFinishAction extends Action {
	static public boolean isWaitingResult = false;
	/**
	 * Read by the success listener, which ends the loading wait only for a synchronous call.
	 */
	static boolean asynchronous = false;

	public TradeFinishAction(AsObject params) {
		super(params, null, null);
		_onSuccess = new TradeFinishSuccessListener(this);
		_onFail = new TradeFinishFailListener(this);
	}

	public static boolean doTradeFinishAction(boolean asynchronous) {
		if (isWaitingResult)
			return false;
		TradeFinishAction.asynchronous = asynchronous;
		TradeFinishAction action = new TradeFinishAction(new AsObject());
		GameActivity.instance.runOnUiThread(new TradeFinishRunnable(action));
		isWaitingResult = true;
		boolean result = false;
		// An asynchronous call returns false at once.
		if (!asynchronous) {
			result = GameDialogs.waitForData("正在 TradeFinishAction");
		}
		return result;
	}
}
