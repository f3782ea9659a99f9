/*
 * On a successful validation, sets GameDialogs.loadingSucceeded true and clears loadingActive; the
 * pre and post hooks do nothing.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.GameDialogs;

class QQLoginValidateSuccessListener implements IEventListener {

	@Override
	public void performEvent(DorraNoEvent event) {
		System.out.println("onQQLoginValidateServiceSuccess");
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
