/*
 * Handles a failed login; all of its work is in prePerformEvent, and performEvent is empty. It
 * marks the shared GameLoop instance as not logged in and prints a message for known response
 * codes.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.net.Remoting;

import gameEngine.GameLoop;

class DevLoginFailListener implements IEventListener {

    @Override
    public void performEvent(DorraNoEvent event) {
    }

    @Override
    public void prePerformEvent(DorraNoEvent event) {
        GameLoop gameinfo=GameLoop.getInstance();
        gameinfo.loginSuccess=false;
        if (event != null && event != null) {
            Remoting remoting = (Remoting) event.getTarget();
            if(remoting != null && remoting.response != null) {
                // Codes 501 and 503 print the same password message, and 502 prints the
                // missing-account message. Any other code prints nothing.
                int status = remoting.response.getCode();
                switch (status) {
                    case 501:
                        System.out.println("INCCORECT_PASSWORD");
                        break;
                    case 502:
                        System.out.println("ACCOUNT_NOT_EXIST");
                        break;
                    case 503:
                        System.out.println("INCCORECT_PASSWORD");
                        break;
                }
            }
            // These flags are cleared whenever event is non-null, even if there is no response, so
            // they reset no matter what the code is.
            gameinfo.loginDone=false;
            gameinfo.engineReady=false;
            gameinfo.loginPending=false;
        }
    }

    @Override
    public void postPerformEvent(DorraNoEvent event) {

    }
}
