package com.dorrano.users.services;

import com.dorrano.core.Config;
import com.dorrano.core.DorraNo;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.tasks.services.Service;
import com.dorrano.users.AbstractUserProfile;

/**
 * Logs in with a user name and password (Config.LOGIN_SERVICE, data {username, password}, sent as
 * given). The reply's data.user fills the owner user before the listeners run; a failure carries
 * the server's code (501/503 wrong password, 502 no such account).
 */
public class LoginService extends Service {

    public LoginService(String username, String password, IEventListener onSuccess, IEventListener onFail) {
        super(Service.CUSTOM_SERVICE, onSuccess, onFail, Remoting.RemotingMethod.POST);
        command = Config.LOGIN_SERVICE;
        AsObject data = new AsObject();
        data.setProperty("username", username);
        data.setProperty("password", password);
        params.setProperty("data", data);
    }

    @Override
    protected void handleSuccess(DorraNoEvent event) {
        fillOwnerUser(this, DorraNo.getOwnerUser());
        super.handleSuccess(event);
    }

    /**
     * Fills profile (a new owner user when null) from the reply's data.user and makes it the
     * owner user.
     */
    static void fillOwnerUser(Remoting remoting, AbstractUserProfile profile) {
        try {
            if (profile == null) {
                profile = DorraNo.instance().createOwnerUser();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Object data = remoting.response.getData();
        if (data instanceof AsObject && ((AsObject) data).getProperty("user") instanceof AsObject) {
            profile.parseFromObject((AsObject) ((AsObject) data).getProperty("user"), null);
        }
        if (profile != DorraNo.getOwnerUser()) {
            DorraNo.instance().setOwnerUser(profile);
        }
    }
}
