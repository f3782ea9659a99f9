package com.dorrano.users;

import com.dorrano.core.Config;
import com.dorrano.event.EventDispatcher;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.tasks.net.Remoting;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Queues RemotingMessages and sends them in batches, one Remoting each: on the Timer's
 * MessagingFlushTask, or at once through send(). The reply's data holds one envelope per message,
 * in order; each message gets its own in handleDataBack. While enableQueued is on, one batch is
 * out at a time (_paused) and what was queued meanwhile follows right after it.
 */
public class MessagingManager extends EventDispatcher {
    public static boolean enableQueued = true;
    public static boolean enableQueuedContinueOnError = true;
    private static final long FLUSH_INTERVAL = 200;

    List _messages = new ArrayList();
    boolean _paused;
    boolean messageReceived;
    private final Map batches = new IdentityHashMap();

    public MessagingManager() {
        new Timer("MessagingFlushTask", true).schedule(new MessagingFlushTask(this), FLUSH_INTERVAL, FLUSH_INTERVAL);
    }

    public synchronized void addMessage(RemotingMessage message) {
        _messages.add(message);
        messageReceived = true;
    }

    public void send() {
        doExecute();
    }

    void doExecute() {
        List batch;
        Remoting remoting;
        synchronized (this) {
            if (_messages.isEmpty() || _paused) {
                return;
            }
            remoting = new Remoting();
            batch = _messages;
            _messages = new ArrayList();
            messageReceived = false;
            _paused = enableQueued;
            batches.put(remoting, batch);
        }
        List messages = new ArrayList();
        for (Object message : batch) {
            AsObject msg = new AsObject();
            ((RemotingMessage) message).appendMessage(msg);
            messages.add(msg);
        }
        AsObject data = new AsObject();
        data.setProperty("messages", messages);
        AsObject params = new AsObject();
        params.setProperty("data", data);
        remoting.addEventListener(TaskEvent.TASK_COMPLETE, new MessagingBatchSuccessListener(this));
        remoting.addEventListener(TaskEvent.TASK_ERROR, new MessagingBatchErrorListener(this));
        remoting.call(Config.MESSAGING_SERVICE, params);
    }

    /**
     * Hands each message of remoting's batch its envelope from results; with no list (an error),
     * or no envelope for it, the message fails with the reason.
     */
    void handleBatchResult(Remoting remoting, Object results) {
        List batch;
        synchronized (this) {
            batch = (List) batches.remove(remoting);
            _paused = false;
        }
        String reason = remoting.response == null || remoting.response.getMessage() == null
                ? "no reply" : remoting.response.getMessage();
        for (int i = 0; batch != null && i < batch.size(); i++) {
            Object envelope = results instanceof List && i < ((List) results).size() ? ((List) results).get(i) : null;
            MessagingEvent event = new MessagingEvent(envelope instanceof AsObject ? (AsObject) envelope : null);
            if (!event.isSuccess() && event.getMessage() == null) {
                event.message = reason;
            }
            ((RemotingMessage) batch.get(i)).handleDataBack(event);
        }
    }
}
