/*
 * On a failed server-list request, clears both PushServerListService flags so that pollers see it
 * as neither requesting nor loaded. It then logs the reason from the TaskEvent and shows a
 * translated failure message with duration -1.
 */
package app.account;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.base.TaskEvent;

import app.common.TextUtil;

import gameEngine.GameDialogs;

class PushServerListFailListener implements IEventListener {
	@Override
	public void performEvent(DorraNoEvent event) {
		PushServerListService.loaded = false;
		PushServerListService.requesting = false;
		TaskEvent taskEvent = (TaskEvent)event;
		Log.i("action","PushServerListService fail reason: " + taskEvent.message); 
		
		GameDialogs.showTimedMessage(TextUtil.translateCode(new String[]{"服务器列表获取失败"}), -1);
		
} 
	public void postPerformEvent(DorraNoEvent event){}
	public void prePerformEvent(DorraNoEvent event) { }
}
