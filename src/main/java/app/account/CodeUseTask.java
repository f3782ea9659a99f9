/*
 * A Runnable that, each time it runs, sends one CodeValidateService request for the stored code,
 * using that class's static success and fail listeners.
 */
package app.account;

import com.dorrano.tasks.services.ServiceManager;

class CodeUseTask implements Runnable {

    private final String code;

    CodeUseTask(String code) {
        this.code = code;
    }

    public void run() {
        ServiceManager.instance().send(new CodeValidateService(code
                , CodeValidateService.successListener
                , CodeValidateService.failListener));
    }
}
