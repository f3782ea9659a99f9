package com.dorrano.tasks.services;

import com.dorrano.event.DorraNoEvent;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.tasks.net.Remoting;

/**
 * A request of one of the server's services: subclasses set command and put their payload under
 * params' "data". ServiceManager sends it; a reply with code 200 goes through handleSuccess to the
 * success listener, anything else through handleFail to the fail listener, each in all three
 * phases with this Service as target.
 */
public class Service extends Remoting {
    /** The type of a service whose subclass sets command itself (every service does). */
    public static String CUSTOM_SERVICE = "custom service";

    protected String command;
    protected AsObject params = new AsObject();
    private final IEventListener onSuccess;
    private final IEventListener onFail;

    public Service(String type, IEventListener onSuccess, IEventListener onFail, Remoting.RemotingMethod method) {
        super();
        this.onSuccess = onSuccess;
        this.onFail = onFail;
        addEventListener(TaskEvent.TASK_COMPLETE, new OutcomeListener(true));
        addEventListener(TaskEvent.TASK_ERROR, new OutcomeListener(false));
    }

    void send() {
        call(command, params);
    }

    protected void handleSuccess(DorraNoEvent event) {
        perform(onSuccess, event);
    }

    protected void handleFail(DorraNoEvent event) {
        perform(onFail, event);
    }

    private static void perform(IEventListener listener, DorraNoEvent event) {
        if (listener != null) {
            listener.prePerformEvent(event);
            listener.performEvent(event);
            listener.postPerformEvent(event);
        }
    }

    private class OutcomeListener implements IEventListener {
        private final boolean success;

        OutcomeListener(boolean success) {
            this.success = success;
        }

        public void prePerformEvent(DorraNoEvent event) {
        }

        public void performEvent(DorraNoEvent event) {
            if (success) {
                handleSuccess(event);
            } else {
                handleFail(event);
            }
        }

        public void postPerformEvent(DorraNoEvent event) {
        }
    }
}
