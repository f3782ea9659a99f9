/*
 * Handles the resource-loaded event. It has the owner remove its resource listeners before
 * clearing engineInitWait2, so the wait ends only after those listeners are detached.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

class ResourceLoadedListener implements IEventListener {

    ResourceLoadedListener(GameLoop owner) {
        this.owner = owner;
    }

    public void performEvent(DorraNoEvent event) {
        System.out.println("onResourceLoaded");
        owner.removeResourceListeners();
        owner.engineInitWait2 = false;
    }

    public void prePerformEvent(DorraNoEvent event) {
    }

    public void postPerformEvent(DorraNoEvent event) {
    }

    final GameLoop owner;
}
