/*
 * Handles a successful LoginAction. It reads the user object from the event's data, loads it into
 * the game loop's user profile, and then marks the dialog loading as finished and succeeded.
 */
package system;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;

class LoginSuccessListener implements IEventListener {
    final LoginAction action;

    LoginSuccessListener(final LoginAction _action) {
	this.action = _action;
    }

    public void prePerformEvent(final DorraNoEvent event) {
    }

    public void performEvent(final DorraNoEvent event) {
		ActionEvent eventa = (ActionEvent) event;
		// The event data must be an AsObject, or the cast throws ClassCastException before the
		// profile or either flag changes.
		AsObject rawdata = (AsObject) eventa.getData();
		AsObject userObject = (AsObject) rawdata.getProperty("user");
		GameLoop.getInstance().userProfile.parseFromObject(userObject, null);
		System.out.println(getClass().getName() + " 成功!!!!");
		
		// The profile is parsed before loading is marked done, so it is already filled when
		// loadingActive drops.
		GameDialogs.loadingSucceeded = true;
		GameDialogs.loadingActive = false;
    }

    public void postPerformEvent(final DorraNoEvent event) {
    }
}
