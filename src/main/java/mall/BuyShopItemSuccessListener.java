/*
 * Handles a successful purchase. It passes the event to FightReportUtil.handleUserUpdate and then
 * marks the shared loading state as succeeded and inactive.
 */
package mall;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.GameDialogs;
import gameEngine.FightReportUtil;

/**
 * 购买商城道具成功
 */
class BuyShopItemSuccessListener implements IEventListener {

	final BuyShopItemAction action;

	BuyShopItemSuccessListener(BuyShopItemAction action) {
		this.action = action;
	}

	@Override
	public void performEvent(DorraNoEvent e) {
		// 服务器数据变动
		FightReportUtil.getInstance().handleUserUpdate(e, 0);

		System.out.println(getClass().getName() + "成功");
		// These two static flags are the only result this listener reports. They are written after
		// handleUserUpdate returns.
		GameDialogs.loadingSucceeded = true;
		GameDialogs.loadingActive = false;
	}

	@Override
	public void postPerformEvent(DorraNoEvent e) {
	}

	@Override
	public void prePerformEvent(DorraNoEvent e) {
	}

}
