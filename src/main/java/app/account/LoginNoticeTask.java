/*
 * A Runnable that, each time it runs, sends one LoginNoticeService request with that class's
 * shared listeners.
 */
package app.account;

import com.dorrano.tasks.services.ServiceManager;

class LoginNoticeTask implements Runnable {

    LoginNoticeTask() {
    }

    public void run() {
        ServiceManager.instance().send(new LoginNoticeService(
                LoginNoticeService.successListener
                , LoginNoticeService.failListener));
    }
}
