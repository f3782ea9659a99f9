/*
 * Reacts to a failed resource-loading task by detaching itself from the task's complete and error
 * events, then handing the task event to the engine singleton's error handler.
 */
package com.dorrano.core;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.base.TaskEvent;

class ResourceLoadErrorListener implements IEventListener {

    final DorraNo dorraNo;

    ResourceLoadErrorListener(DorraNo dorraNo) {
        this.dorraNo = dorraNo;
    }

    public void performEvent(DorraNoEvent event) {
        event.getTarget().removeEventListener(TaskEvent.TASK_COMPLETE, this);
        event.getTarget().removeEventListener(TaskEvent.TASK_ERROR, this);
        // The cast relies on the event having come from a task.
        DorraNo.instance().onResourceLoadError((TaskEvent) event);
    }

    public void prePerformEvent(DorraNoEvent event) {
    }

    public void postPerformEvent(DorraNoEvent event) {
    }
}
