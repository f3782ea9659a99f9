/*
 * On a successful password update, sets GameDialogs.loadingSucceeded true and clears
 * loadingActive; the pre and post hooks do nothing.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.GameDialogs;

class UpdatePasswordSuccessListener implements IEventListener {

	@Override
	public void performEvent(DorraNoEvent event) {
		System.out.println("onUpdatePasswordServiceSuccess");
		GameDialogs.loadingSucceeded = true;
		GameDialogs.loadingActive = false;
	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {
	}

	@Override
	public void prePerformEvent(DorraNoEvent event) {
	}

}
