package com.dorrano.users.services;

import com.dorrano.core.Config;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.tasks.services.Service;
import com.dorrano.users.AbstractUserProfile;

/**
 * Logs in with a platform's account (Config.PLATFORM_LOGIN_SERVICE, data = the caller's {qqhall,
 * puid, psid}). The reply's data.user fills profile, which then becomes the owner user, before the
 * listeners run.
 */
public class PlatformLoginService extends Service {
    private final AbstractUserProfile profile;

    public PlatformLoginService(AbstractUserProfile profile, AsObject data, IEventListener onSuccess,
            IEventListener onFail) {
        super(Service.CUSTOM_SERVICE, onSuccess, onFail, Remoting.RemotingMethod.POST);
        this.profile = profile;
        command = Config.PLATFORM_LOGIN_SERVICE;
        params.setProperty("data", data);
    }

    @Override
    protected void handleSuccess(DorraNoEvent event) {
        LoginService.fillOwnerUser(this, profile);
        super.handleSuccess(event);
    }
}
