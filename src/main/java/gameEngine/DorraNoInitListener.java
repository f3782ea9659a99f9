/*
 * Event listener for a finished engine initialisation. It logs the event, clears the owner's
 * engineInitWait flag and sets its frameCounter to 3; the pre and post hooks are empty.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

class DorraNoInitListener implements IEventListener {

    DorraNoInitListener(GameLoop owner) {
        this.owner = owner;
    }

    public void performEvent(DorraNoEvent event) {
        System.out.println("onDorraNoInit");
        owner.engineInitWait = false;
        owner.frameCounter = 3;
    }

    public void prePerformEvent(DorraNoEvent event) {
    }

    public void postPerformEvent(DorraNoEvent event) {
    }

    final GameLoop owner;
}
