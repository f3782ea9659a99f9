/*
 * Relays an owner user event to the engine once, recording when items have loaded, and then has
 * the engine re-check its status after the event has been performed.
 */
package com.dorrano.core;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

class OwnerUserEventListener implements IEventListener {

    final DorraNo dorraNo;

    OwnerUserEventListener(DorraNo dorraNo) {
        this.dorraNo = dorraNo;
    }

    public void performEvent(DorraNoEvent event) {
        // Unsubscribes from this event type first, so each type is relayed only once.
        DorraNo.ownerUser.removeEventListener(event.getType(), this);
        if (event.getType().equals(DorraNoEvent.ITEMS_LOADED))
        {
            dorraNo.itemsLoaded = true;
        }
        dorraNo.dispatchEvent(event);
    }

    public void prePerformEvent(DorraNoEvent event) {
    }

    public void postPerformEvent(DorraNoEvent event) {
        dorraNo.checkEnginStatus();
    }
}
