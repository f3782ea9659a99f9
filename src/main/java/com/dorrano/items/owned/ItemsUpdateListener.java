/*
 * One-shot listener for task events. On its first delivery it unregisters itself from the event's
 * target for both completion and error, then forwards the event to the handler collection.
 */
package com.dorrano.items.owned;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.base.TaskEvent;

class ItemsUpdateListener implements IEventListener {
    final ItemsCollection collection;
    private ItemsCollection handler = null;
    /**
     * Zero routes the event to onDataUpdated; any other value routes it to onDataUpdateFail.
     */
    private int outcome = 0;

    public ItemsUpdateListener(ItemsCollection collection, ItemsCollection handler, int outcome) {
        this.collection = collection;
        this.outcome = outcome;
        this.handler = handler;
    }

    @Override
    public void prePerformEvent(DorraNoEvent event) {
    }

    @Override
    public void performEvent(DorraNoEvent event) {
        // Both removals run whichever event arrived, so after the first delivery this listener
        // gets neither type again.
        event.getTarget().removeEventListener(TaskEvent.TASK_COMPLETE, this);
        event.getTarget().removeEventListener(TaskEvent.TASK_ERROR, this);
        if (this.outcome == 0)
            this.handler.onDataUpdated(event);
        else {
            this.handler.onDataUpdateFail(event);
        }
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {
    }
}
