/*
 * A Runnable that holds a username and password until it runs, then builds one DevLoginService
 * with the shared listeners and sends it through ServiceManager.
 */
package app.account;

import com.dorrano.tasks.services.ServiceManager;

class DevLoginTask implements Runnable {

    private final String username;
    private final String password;

    DevLoginTask(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public void run() {
        DevLoginService service = new DevLoginService(DevLoginService.successListener
                , DevLoginService.failListener, username, password);
        ServiceManager.instance().send(service);
    }
}
