/*
 * On a failed name check, marks the name invalid and clears GameDialogs.enabled; the pre and post
 * hooks do nothing.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.GameDialogs;

class NameValidateFailListener implements IEventListener {

	@Override
	public void performEvent(DorraNoEvent event) {
		
		System.out.println("onNameValidateServiceFailed");
		
		GameDialogs.nameValid = false;
		GameDialogs.enabled = false;
	
	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {
		
	}

	@Override
	public void prePerformEvent(DorraNoEvent event) {
		
	}


}
