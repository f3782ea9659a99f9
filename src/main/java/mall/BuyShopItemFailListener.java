/*
 * Handles a failed purchase by reading a numeric code from the failure message and storing it in
 * BuyShopItemAction.errorCode. For codes 2, 100, 104, 105 and 106 it clears the GameDialogs
 * loading flags and shows a translated message. Any other code reloads the player's items and
 * waits for that load before clearing the flags. This includes 0, used when no code can be read.
 */
package mall;

import android.util.Log;

import cn.belranex.common.util.StringUtil;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import app.common.TextUtil;

import gameEngine.GameDialogs;
import gameEngine.ItemsLoadManager;
import gameEngine.GameLoop;

/**
 * 购买商城道具失败
 */
class BuyShopItemFailListener implements IEventListener {

	final BuyShopItemAction action;

	BuyShopItemFailListener(BuyShopItemAction action) {
		this.action = action;
	}

	@Override
	public void performEvent(DorraNoEvent e) {
		String message = ((ActionEvent) e).getMessage();

		Log.d("action", "BuyShopItemAction fail msg: " + message);
		System.out.println(getClass().getName() + "失败，失败原因：" + message);

		// 根据失败原因得到错误码，如果没有错误码，默认为错误码是0
		BuyShopItemAction.errorCode = 0;
		// A null or empty message skips parsing and keeps code 0.
		if (!StringUtil.isEmpty(message)) {
			// The code is the piece after the last '@', so a message ending in "@104" yields 104.
			// A message with no '@' is parsed whole.
			String[] temp = message.split("@");
			try {
				// A non-numeric piece throws, the exception is caught, and errorCode stays 0,
				// which leads to the default branch.
				BuyShopItemAction.errorCode = Integer.parseInt(temp[temp.length - 1]);
				Log.d("action", "BuyShopItemAction fail errorCode: " + BuyShopItemAction.errorCode);
			} catch (Exception ex) {
				// 解析出错
				String str = getClass().getName() + "错误码解析错误";
				System.out.println(str);
				Log.d("action", "BuyShopItemAction fail errorCode parse error");
			}
		}

		// 根据错误码提示用户
		switch (BuyShopItemAction.errorCode) {
		case 2:
			// 龙币或点券不足
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
			GameDialogs.showMessage(TextUtil.translateCode(new String[] { "龙币或点券不足" }));
			break;

		case 100:
			// 背包满了
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
			GameDialogs.showMessage(TextUtil.translateCode(new String[] { "背包已满，购买失败" }));
			break;

		case 104:
			// 该商品已下架
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
			GameDialogs.showMessage(TextUtil.translateCode(new String[] { "商品已下架，请重进商城购买" }));
			break;

		case 105:
			// 该商品已售完
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
			GameDialogs.showMessage(TextUtil.translateCode(new String[] {"商品已售完"}));
			break;

		case 106:
			// 价格变了
			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
			GameDialogs.showMessage(TextUtil.translateCode(new String[] {"商品价格已变化，请重进商城购买"}));
			break;

		// Reached for 0 and every unlisted code. The flags are cleared only after waitForLoad
		// returns.
		default:
			// 加载玩家道具信息, 并等待加载完成
			ItemsCollection[] itemsCollection = { GameLoop.getInstance().userProfile.playerItems };
			ItemsLoadManager loadManager = new ItemsLoadManager(itemsCollection);
			loadManager.waitForLoad(TextUtil.translateCode(new String[] {"物品信息加载中……"}));

			GameDialogs.loadingSucceeded = false;
			GameDialogs.loadingActive = false;
		}
	}

	@Override
	public void postPerformEvent(DorraNoEvent e) {
	}

	@Override
	public void prePerformEvent(DorraNoEvent e) {
	}
}
