/*
 * Starts a shop purchase. doBuyShopItemAction checks the arguments and packs them into a parameter
 * object. It then queues a BuyShopItemRunnable through runOnUiThread, which builds and executes
 * the action, and returns whatever GameDialogs.waitForData returns. The listeners attached in the
 * constructor report the outcome through shared static state, and on failure the server's code is
 * stored in errorCode.
 */
package mall;

import cn.belranex.common.island.MoneyType;
import cn.belranex.common.shop.ShopType;
import cn.belranex.common.util.StringUtil;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 购买商城道具action
 */
public class BuyShopItemAction extends Action {

	/** 错误码 */
	static int errorCode = -1;

	/**
	 * The super call passes null for both listeners, so they are assigned afterwards because each
	 * one needs this action.
	 */
	BuyShopItemAction(AsObject param) {
		super(param, null, null);
		this._onSuccess = new BuyShopItemSuccessListener(this);
		this._onFail = new BuyShopItemFailListener(this);
	}

	private static AsObject constructParams(String itemId, int num, MoneyType money, ShopType shop,
			int price) {
		AsObject param = null;
		// Any failed check yields null. For example, num 0 or price 0 gives null, and
		// doBuyShopItemAction then returns false without sending anything.
		if (StringUtil.isEmpty(itemId) || num <= 0 || money == null || shop == null || price <= 0) {
		} else {
			param = new AsObject();
			param.setProperty("itemId", itemId);
			param.setProperty("num", num);
			// Enum ordinals are what gets sent. Reordering MoneyType or ShopType constants changes
			// the ids, and the third constant is sent as 2.
			param.setProperty("moneyId", money.ordinal()); // int
			param.setProperty("shopId", shop.ordinal());
			param.setProperty("price", price);
		}
		return param;
	}

	/**
	 * 购买商城道具
	 * 
	 * @param itemId
	 *            道具id
	 * @param num
	 *            购买数量
	 * @param money
	 *            货币id
	 * @param shop
	 *            商城id
	 * @param price
	 *            价格
	 * @return 是否购买成功
	 */
	public static boolean doBuyShopItemAction(String itemId, int num, MoneyType money, ShopType shop,
			int price) {
		AsObject baseParam = constructParams(itemId, num, money, shop, price);
		if (baseParam == null) {
			return false;
		}
		GameActivity.activity.runOnUiThread(new BuyShopItemRunnable(baseParam));
		return GameDialogs.waitForData("");
	}

	/**
	 * Only the fail listener writes errorCode. After a success it still holds the last failure's
	 * code, or -1 if no failure has happened yet.
	 */
	public static int getErrorCode() {
		return errorCode;
	}
}
