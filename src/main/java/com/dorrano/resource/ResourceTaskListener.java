/*
 * Turns a task's completion or error into a resource notification: performEvent unregisters this
 * wrapper from the event's target and passes the wrapped listener a fresh ResourceEvent for the
 * stored resource, never the task event itself.
 */
package com.dorrano.resource;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.base.TaskEvent;

class ResourceTaskListener implements IEventListener {
    final ResourceManager manager;
    IEventListener listener;
    Resource resource;

    public ResourceTaskListener(ResourceManager manager, IEventListener listener, Resource resource) {
        this.manager=manager;
        this.listener = listener;
        this.resource = resource;
    }

    @Override
    public void prePerformEvent(DorraNoEvent event) {
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {
    }

    @Override
    public void performEvent(DorraNoEvent event) {
        // Both registrations are dropped whichever outcome fired, before the caller is notified.
        event.getTarget().removeEventListener(TaskEvent.TASK_COMPLETE,this);
        event.getTarget().removeEventListener(TaskEvent.TASK_ERROR,this);
        listener.performEvent(new ResourceEvent(resource));
    }
}
