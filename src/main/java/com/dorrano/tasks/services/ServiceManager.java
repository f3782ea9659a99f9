package com.dorrano.tasks.services;

import com.dorrano.core.Config;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.event.EventDispatcher;

/**
 * Sends the services; tells with SERVICE_STATUS_READY or SERVICE_STATUS_ERROR whether a gateway
 * is set to send them to.
 */
public class ServiceManager extends EventDispatcher {
    private static ServiceManager instance;

    public static synchronized ServiceManager instance() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }

    /**
     * Dispatches SERVICE_STATUS_READY when Config has a gateway, else SERVICE_STATUS_ERROR.
     */
    public void init() {
        dispatchEvent(new DorraNoEvent(Config.getConfig("gateway") != null
                ? DorraNoEvent.SERVICE_STATUS_READY : DorraNoEvent.SERVICE_STATUS_ERROR, null));
    }

    public void send(Service service) {
        service.send();
    }
}
