/*
 * Handles a successful SyncTimeAction. It reads the server time and time zone from the event data
 * and recomputes the offset between the server clock and the local clock. When that offset grows,
 * it shifts fight times forward, then sets the island-scene sync flags.
 */
package system;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import cn.belranex.common.util.DateUtil;
import gameEngine.FightReportUtil;
import gameEngine.GameLoop;
import gameEngine.IslandScene;

class SyncTimeSuccessListener implements IEventListener {
	final SyncTimeAction action;

	SyncTimeSuccessListener(final SyncTimeAction _action) {
		this.action = _action;
	}

	public void prePerformEvent(final DorraNoEvent event) {
	}

	public void performEvent(final DorraNoEvent event) {
		ActionEvent evt = (ActionEvent) event;
		AsObject rbd = (AsObject) evt.getData();
		
		// This parse sits outside the try, so a non-numeric serverTime throws before any state
		// changes.
		long time = Long.parseLong(rbd.getProperty("serverTime").toString());
		
		// 解析时区信息
		try {
			// A bad time zone is only logged, and serverRawOffset keeps its previous value.
			DateUtil.serverRawOffset = Long.parseLong(rbd.getProperty("timeZone").toString());
		} catch (Exception e) {
			System.out.println("获取时区异常");
		}
		System.out.println("DateUtils.serverRawOffset= " + DateUtil.serverRawOffset);
		long oldOffset = GameLoop.serverTimeOffset;
		GameLoop.serverTimeOffset = time - System.currentTimeMillis();
		// Example: the old offset is 200; the server reports 1,000,500 while the local clock reads
		// 1,000,000, so the new offset is 500 and fight times move by 300. A zero or negative
		// delta shifts nothing.
		long offsetDelta = GameLoop.serverTimeOffset - oldOffset;
                if(offsetDelta > 0) {
                    FightReportUtil.shiftFightTimes(offsetDelta);
                }
		System.out.println(getClass().getName() + "  获取时间成功!!!!");
		// syncPending is set only after the offset and any fight-time shift are in place.
		IslandScene.syncPending = true;
		IslandScene.needSyncTime = false;
	}

	public void postPerformEvent(final DorraNoEvent event) {
	}
}
