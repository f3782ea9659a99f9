package com.dorrano.users.services;

import com.dorrano.core.Config;
import com.dorrano.core.DorraNo;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.tasks.services.Service;

/**
 * Registers an account (Config.REGISTER_SERVICE, data = the caller's {username, password,
 * question, answer, imeiId, imsi, mac, deviceUUID, channelId}). The reply's data.user fills the
 * owner user before the listeners run.
 */
public class RegisterService extends Service {

    public RegisterService(AsObject data, IEventListener onSuccess, IEventListener onFail) {
        super(Service.CUSTOM_SERVICE, onSuccess, onFail, Remoting.RemotingMethod.POST);
        command = Config.REGISTER_SERVICE;
        params.setProperty("data", data);
    }

    @Override
    protected void handleSuccess(DorraNoEvent event) {
        LoginService.fillOwnerUser(this, DorraNo.getOwnerUser());
        super.handleSuccess(event);
    }
}
