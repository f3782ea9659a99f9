/*
 * A Runnable that, each time it runs, sends one CodeValidateService2 request for its code, using
 * that class's static success and fail listeners.
 */
package app.account;

import com.dorrano.tasks.services.ServiceManager;

class CodeValidateTask implements Runnable {

    private final String code;

    CodeValidateTask(String code) {
        this.code = code;
    }

    public void run() {
        ServiceManager.instance().send(new CodeValidateService2(code
                , CodeValidateService2.successListener
                , CodeValidateService2.failListener));
    }
}
