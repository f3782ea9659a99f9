/*
 * Requests a shop's contents from the server without waiting for the reply. The public overload
 * checks the shop and passes its ordinal to the private one, which raises isWaiting and queues a
 * RequestShopRunnable via runOnUiThread. The listeners clear isWaiting and set
 * nextRefreshTimeMillis: one interval ahead on success, back to -1 on failure.
 */
package mall;

import android.util.Log;

import cn.belranex.common.shop.ShopType;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;

/**
 * 请求商城action
 */
public class RequestShopAction extends Action {

	/** 请求商城的刷新间隔 */
	public static final long REFRESH_INTERVAL_TIMEMILLIS = 30 * 60 * 1000L; // 毫秒

	/** 下次可刷新的服务器时间毫秒数 */
	public static long nextRefreshTimeMillis = -1;

	/** 是否正在申请商城 */
	public static boolean isWaiting = false;

	RequestShopAction(AsObject param) {
		super(param, null, null);
		this._onSuccess = new RequestShopSuccessListener(this);
		this._onFail = new RequestShopFailListener(this);
	}

	/** 请求商城 */
	private static void doRequestShopAction(int shopId) {
		// Raised before the runnable is queued, so it is already true when this method returns.
		isWaiting = true;
		GameActivity.activity.runOnUiThread(new RequestShopRunnable(shopId));
		String str = "RequestShopAction.doRequestShopAction shopId = " + shopId;
		Log.d("action", str);
		System.out.println(str);
	}

	public static void doRequestShopAction(ShopType shop) {
		// A null shop only logs and returns, leaving isWaiting untouched and sending nothing.
		if (shop == null || !(shop instanceof ShopType)) {
			Log.d("action", "RequestShopAction.doRequestShopAction sc type err");
			return;
		}
		// The enum ordinal becomes shopId, so the order of the constants fixes the ids.
		doRequestShopAction(shop.ordinal());
	}

}
