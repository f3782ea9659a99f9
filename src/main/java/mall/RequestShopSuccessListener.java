/*
 * On a successful shop request, empties FightReportUtil.cachedItems and applies the server update.
 * It then schedules the next refresh one interval after the current server time and clears
 * isWaiting.
 */
package mall;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameLoop;

/**
 * 加载商城成功
 */
class RequestShopSuccessListener implements IEventListener {

	final RequestShopAction action;

	RequestShopSuccessListener(RequestShopAction action) {
		this.action = action;
	}

	@Override
	public void performEvent(DorraNoEvent e) {
		Log.d("action", "RequestShopAction success");

		// 清除物品缓存
		FightReportUtil.cachedItems.clear();

		// 服务器数据变动
		FightReportUtil.getInstance().handleUserUpdate(e, 0);

		// For example, server time 10,000,000 ms plus the 1,800,000 ms interval gives 11,800,000.
		RequestShopAction.nextRefreshTimeMillis = GameLoop.serverNow()
				+ RequestShopAction.REFRESH_INTERVAL_TIMEMILLIS;
		RequestShopAction.isWaiting = false;
	}

	@Override
	public void postPerformEvent(DorraNoEvent e) {
	}

	@Override
	public void prePerformEvent(DorraNoEvent e) {
	}
}
