package com.dorrano.resource;

import com.dorrano.event.DorraNoEvent;

/**
 * A resource's load has ended, well or not; the resource is the event's current target.
 */
public class ResourceEvent extends DorraNoEvent {
    public static String RESOURCE_EVENT = "resource event";

    public ResourceEvent(Resource resource) {
        super(RESOURCE_EVENT, resource);
    }
}
