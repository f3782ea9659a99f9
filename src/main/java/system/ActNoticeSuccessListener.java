/*
 * On success, applies the event's item changes and schedules the next notice refresh 300000 ms
 * after server time. It then marks notices as refreshed, shows the island tip when the fight
 * history is empty, and finally clears ActNoticeAction.isWaiting.
 */
package system;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameLoop;
import gameEngine.IslandScene;

/**
 * 获取未查看消息成功监听
 * 
 */
class ActNoticeSuccessListener implements IEventListener {
	final ActNoticeAction action;
	
	ActNoticeSuccessListener(ActNoticeAction pAction) {
		this.action = pAction;
	}

	@Override
	public void prePerformEvent(DorraNoEvent event){
		
	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {
	}
	
	@Override
	public void performEvent(DorraNoEvent e) {
		Log.d("action","ActNoticeAction success");
		FightReportUtil.applyItemChanges(e);
		ActNoticeAction.nextRefreshTimeMillis = GameLoop.serverNow() + ActNoticeAction.REFRESH_INTERVAL_TIMEMILLIS;
		ActNoticeAction.freshed = true ;
		
		// An empty fight history sets the island tip flag; a non-empty one leaves the flag
		// unchanged.
		if(FightReportUtil.fightHistory.size() <= 0 )
			IslandScene.islandTipShown = true;
		
		// Cleared last, after the refresh time and the freshed flag are written.
		ActNoticeAction.isWaiting = false;
	}
	
}
