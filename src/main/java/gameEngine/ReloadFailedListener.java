/*
 * Handles a failed item reload: it logs the owner's itemsName and clears itemsLoading, so the
 * owner no longer counts as loading.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

class ReloadFailedListener implements IEventListener {

    ReloadFailedListener(GameLoop owner) {
        this.owner = owner;
    }

    public void performEvent(DorraNoEvent event) {
        System.out.println("重新载入后 " + owner.itemsName + "失败 ");
        owner.itemsLoading = false;
    }

    public void prePerformEvent(DorraNoEvent event) {
    }

    public void postPerformEvent(DorraNoEvent event) {
    }

    final GameLoop owner;
}
