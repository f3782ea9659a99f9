/*
 * Continues engine start-up once services report ready. It detaches both service-status listeners
 * and makes sure an owner user exists. It then announces the engine as initialised and reloads
 * resources. If creating the owner user throws, it reports an init error instead and returns
 * early.
 */
package com.dorrano.core;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.services.ServiceManager;

class ServicesReadyListener implements IEventListener {

    final DorraNo dorraNo;

    ServicesReadyListener(DorraNo dorraNo) {
        this.dorraNo = dorraNo;
    }

    public void performEvent(DorraNoEvent event) {
        ServiceManager.instance().removeEventListener(DorraNoEvent.SERVICE_STATUS_READY, dorraNo.onServiceReady);
        ServiceManager.instance().removeEventListener(DorraNoEvent.SERVICE_STATUS_ERROR, dorraNo.onServiceError);
        // An owner user that is already set is kept, and one is only created when none exists.
        if (DorraNo.ownerUser == null) {
            try {
                dorraNo.setOwnerUser(dorraNo.createOwnerUser());
            } catch (Exception e) {
                e.printStackTrace();
                dorraNo.dispatchEvent(new DorraNoEvent(DorraNoEvent.ENGINE_INITERROR, null));
                return;
            }
        }
        dorraNo.dispatchEvent(new DorraNoEvent(DorraNoEvent.ENGINE_INITED, null));
        dorraNo.reloadResource();
    }

    public void prePerformEvent(DorraNoEvent event) {
    }

    public void postPerformEvent(DorraNoEvent event) {
    }
}
