/*
 * Reacts to a finished resource-loading task by detaching itself from the task's complete and
 * error events, then passing the task event to the engine singleton's loaded handler.
 */
package com.dorrano.core;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.base.TaskEvent;

class ResourceLoadedListener implements IEventListener {

    final DorraNo dorraNo;

    ResourceLoadedListener(DorraNo dorraNo) {
        this.dorraNo = dorraNo;
    }

    public void performEvent(DorraNoEvent event) {
        // Dropping both subscriptions keeps one task from calling back twice.
        event.getTarget().removeEventListener(TaskEvent.TASK_COMPLETE, this);
        event.getTarget().removeEventListener(TaskEvent.TASK_ERROR, this);
        DorraNo.instance().onResourceLoaded((TaskEvent) event);
    }

    public void prePerformEvent(DorraNoEvent event) {
    }

    public void postPerformEvent(DorraNoEvent event) {
    }
}
