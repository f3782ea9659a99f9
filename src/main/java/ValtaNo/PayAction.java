/*
 * Starts a card recharge. doPayAction packs the card type, channel, card number, password and
 * amount into an AsObject and builds a PayAction from it. The constructor attaches
 * PaySuccessListener and PayFailListener, so the result comes back through them. The action is
 * posted to the UI thread through PayActionRunner, while the calling thread returns whatever
 * GameDialogs.waitForData yields. The listeners finish the exchange by setting
 * GameDialogs.loadingSucceeded and clearing loadingActive.
 */
package ValtaNo;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class PayAction extends Action {

	public PayAction(AsObject metadata) {
		super(metadata, null, null);
		_onSuccess = new PaySuccessListener(this);
		_onFail = new PayFailListener(this);
	}

	public static boolean doPayAction(int cardType, int channelType, String cardSn, String cardPassword, int rmbAmount) {
		AsObject buildinginputMetaData = new AsObject();
		buildinginputMetaData.setProperty("chargeCardType", cardType);
		buildinginputMetaData.setProperty("chargeChannelType", channelType);
		buildinginputMetaData.setProperty("chargeCardSn", cardSn);
		buildinginputMetaData.setProperty("chargeCardPassword", cardPassword);
		buildinginputMetaData.setProperty("chargeRmbAmount", rmbAmount);
		// The log line records the card type, channel and amount, but never the card number or
		// password.
		Logger.error("action", " PayAction chargeCardType=" + cardType + " chargeChannelType=" + channelType + " chargeRmbAmount=" + rmbAmount);
		PayAction action = new PayAction(buildinginputMetaData);
		GameActivity.activity.runOnUiThread(new PayActionRunner(action));
		return GameDialogs.waitForData("正在 PayAction operation= ");
	}

}
