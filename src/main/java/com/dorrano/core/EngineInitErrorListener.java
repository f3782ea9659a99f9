/*
 * Handles a service error during engine start-up by detaching the engine's ready and error
 * listeners from the service manager and announcing an engine init error with no payload.
 */
package com.dorrano.core;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.services.ServiceManager;

class EngineInitErrorListener implements IEventListener {

    final DorraNo dorraNo;

    EngineInitErrorListener(DorraNo dorraNo) {
        this.dorraNo = dorraNo;
    }

    public void performEvent(DorraNoEvent event) {
        // Both listeners are removed, as the ready path also does, so a later status does not
        // re-enter start-up.
        ServiceManager.instance().removeEventListener(DorraNoEvent.SERVICE_STATUS_READY, dorraNo.onServiceReady);
        ServiceManager.instance().removeEventListener(DorraNoEvent.SERVICE_STATUS_ERROR, dorraNo.onServiceError);
        dorraNo.dispatchEvent(new DorraNoEvent(DorraNoEvent.ENGINE_INITERROR, null));
    }

    public void prePerformEvent(DorraNoEvent event) {
    }

    public void postPerformEvent(DorraNoEvent event) {
    }

}
