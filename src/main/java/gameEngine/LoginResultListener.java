/*
 * Handles a failed login event. It marks the owner's login as unsuccessful, picks an error text
 * for GameLoop.updateMessage from the server response code, and clears the loginDone, engineReady
 * and loginPending flags.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.net.Remoting;

import app.common.TextUtil;

class LoginResultListener implements IEventListener {

    LoginResultListener(GameLoop owner) {
        this.owner = owner;
    }

    public void performEvent(DorraNoEvent event) {
        // Cleared even for a null event; every later step needs an event.
        owner.loginSuccess = false;
        if (event != null) {
            // Default text, kept for any code other than 503 and 502, or when the target carries
            // no response.
            GameLoop.updateMessage = TextUtil.translateCode(new String[] { "密码错误或网络不稳定" });
            if (event != null) {
                Remoting remoting = (Remoting) event.getTarget();
                if ((remoting != null) && (remoting.response != null)) {
                    switch (remoting.response.getCode()) {
                    case 503:
                        System.out.println("INCCORECT_PASSWORD");
                        GameLoop.updateMessage = TextUtil.translateCode(new String[]{"密码不正确"});
                        break;

                    case 502:
                        System.out.println("ACCOUNT_NOT_EXIST");
                        GameLoop.updateMessage = TextUtil.translateCode(new String[]{"帐号不存在"});
                        break;

                    case 501:
                        System.out.println("INCCORECT_PASSWORD");
                    }
                }
            }

            owner.loginDone = false;
            owner.engineReady = false;
            owner.loginPending = false;
        }
    }

    public void prePerformEvent(DorraNoEvent event) {
    }

    public void postPerformEvent(DorraNoEvent event) {
    }

    final GameLoop owner;
}
