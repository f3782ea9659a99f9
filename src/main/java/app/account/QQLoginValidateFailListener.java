/*
 * On a failed login validation, prints the TaskEvent message and sets GameDialogs.loadingSucceeded
 * and loadingActive to false. The success listener sets the same pair of flags, but with
 * loadingSucceeded true.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.base.TaskEvent;

import gameEngine.GameDialogs;

class QQLoginValidateFailListener implements IEventListener {

	@Override
	public void performEvent(DorraNoEvent event) {
		System.out.println("onQQLoginValidateServiceFailed");
		
		TaskEvent taskEvent = (TaskEvent) event;
		System.out.println("错误信息："+taskEvent.message);
		
		GameDialogs.loadingSucceeded = false;
		GameDialogs.loadingActive = false;
	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {
	}

	@Override
	public void prePerformEvent(DorraNoEvent event) {
	}

}
