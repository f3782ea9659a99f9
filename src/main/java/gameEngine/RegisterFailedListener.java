/*
 * Handles a failed registration event. It shows a failure message on the game canvas and clears
 * the owner's registerWaiting and loginWaiting flags; the pre and post hooks do nothing.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.net.Remoting;

class RegisterFailedListener implements IEventListener {
    final GameLoop owner;

    RegisterFailedListener(GameLoop owner) {
        this.owner = owner;
    }

    public void performEvent(DorraNoEvent event) {
        GameDialogs.showMessage2(GameLoop.getCanvas(), "注册失败");
        Remoting remoting = (Remoting) event.getTarget();
        owner.registerWaiting = false;
        owner.loginWaiting = false;
    }

    public void prePerformEvent(DorraNoEvent event) {
    }

    public void postPerformEvent(DorraNoEvent event) {
    }
}
