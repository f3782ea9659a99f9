/*
 * Runnable that logs in with the platform session. It reads the UID and SID from
 * GameActivity.netGameManager, packs them into an AsObject with qqhall set to false, and sends a
 * PlatformLoginService through ServiceManager. The result arrives through the owner's onLoginEvent
 * and onLoginError listeners.
 */
package gameEngine;

import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.services.ServiceManager;
import com.dorrano.users.services.PlatformLoginService;

import model.user.UserProfile;

class PlatformLoginTask implements Runnable {
    final GameLoop owner;

    PlatformLoginTask(GameLoop owner) {
        this.owner = owner;
    }

    public void run() {
        String uid = GameActivity.netGameManager.getUID();
        String sid = GameActivity.netGameManager.getSID();
        AsObject params = new AsObject();
        params.setProperty("qqhall", Boolean.valueOf(false));
        params.setProperty("puid", uid);
        params.setProperty("psid", sid);
        PlatformLoginService service = new PlatformLoginService(new UserProfile(Boolean.valueOf(true)), params,
                owner.onLoginEvent, owner.onLoginError);
        ServiceManager.instance().send(service);
    }
}
