/*
 * A Runnable that sends one pid request with its stored token as the st value and its app id,
 * using the service's shared listeners.
 */
package app.account;

import com.dorrano.tasks.services.ServiceManager;

class LenovoPidTask implements Runnable {

    private final String token;
    private final String appId;

    LenovoPidTask(String token,String appId) {
        this.token = token;
        this.appId = appId;
    }

    public void run() {
        ServiceManager.instance().send(new LenovoPidService(token,appId
                , LenovoPidService.successListener
                , LenovoPidService.failListener));
    }
}
