/*
 * Handles a finished item reload: it logs the owner's itemsName with the size of itemsCollection,
 * then clears itemsLoading.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

class ReloadSuccessListener implements IEventListener {

    ReloadSuccessListener(GameLoop owner) {
        this.owner = owner;
    }

    public void performEvent(DorraNoEvent event) {
        System.out.println("重新载入后 " + owner.itemsName + ".size= " + owner.itemsCollection.size());
        owner.itemsLoading = false;
    }

    public void prePerformEvent(DorraNoEvent event) {
    }

    public void postPerformEvent(DorraNoEvent event) {
    }

    final GameLoop owner;
}
