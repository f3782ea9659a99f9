/*
 * When run, wraps the shop id into a fresh parameter object under "shopId" and executes a new
 * RequestShopAction with it.
 */
package mall;

import com.dorrano.items.spec.AsObject;

/**
 * 加载商城runnable
 */
class RequestShopRunnable implements Runnable {

	private final int shopId;

	RequestShopRunnable(int shopId) {
		this.shopId = shopId;
	}

	@Override
	public void run() {
		AsObject params = new AsObject();
		params.setProperty("shopId", shopId);
		new RequestShopAction(params).execute();
	}
}
