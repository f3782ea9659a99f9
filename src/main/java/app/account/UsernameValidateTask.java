/*
 * A Runnable that, each time it runs, sends one UsernameAvailableService request for the stored
 * username, using that service's static success and fail listeners.
 */
package app.account;

import com.dorrano.tasks.services.ServiceManager;

class UsernameValidateTask implements Runnable {

    private final String username;

    UsernameValidateTask(String username) {
        this.username = username;
    }

    public void run() {
        ServiceManager.instance().send(new UsernameAvailableService(username
                , UsernameAvailableService.successListener
                , UsernameAvailableService.failListener));
    }
}
