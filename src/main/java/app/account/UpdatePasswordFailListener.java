/*
 * On a failed password update, sets GameDialogs.loadingSucceeded false and clears loadingActive;
 * the pre and post hooks do nothing.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.GameDialogs;

class UpdatePasswordFailListener implements IEventListener {

	@Override
	public void performEvent(DorraNoEvent event) {
		System.out.println("onUpdatePasswordServiceFailed");
		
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
