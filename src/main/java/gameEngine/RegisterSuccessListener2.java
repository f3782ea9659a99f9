/*
 * Handles a successful registration event by marking the owner's login as successful and then
 * having it load the user profile. loginSuccess is already true when loadUserProfile runs.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.tasks.net.RemotingResponse;

class RegisterSuccessListener2 implements IEventListener {
    final GameLoop owner;

    RegisterSuccessListener2(GameLoop owner) {
        this.owner = owner;
    }

    public void performEvent(DorraNoEvent event) {
        RemotingResponse rr = ((Remoting)event.getTarget()).response;
        owner.loginSuccess = true;
        owner.loadUserProfile();
    }

    public void prePerformEvent(DorraNoEvent event) {
    }

    public void postPerformEvent(DorraNoEvent event) {
    }
}
