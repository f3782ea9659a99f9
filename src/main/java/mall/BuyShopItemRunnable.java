/*
 * Builds the buy action inside run, so both its construction and execute happen on the thread that
 * runs this runnable.
 */
package mall;

import com.dorrano.items.spec.AsObject;

/**
 * 购买商城道具runnable
 */
class BuyShopItemRunnable implements Runnable {

	private final AsObject params;

	BuyShopItemRunnable(AsObject params) {
		this.params = params;
	}

	@Override
	public void run() {
		new BuyShopItemAction(params).execute();
	}
}
