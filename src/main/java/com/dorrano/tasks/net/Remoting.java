/*
 * Sends one server command as a JSON body by HTTP POST on a background thread and reports the
 * outcome as a TaskEvent. call() wraps command and params, serialises them, and starts the thread.
 * post() then adds extraParams to the gateway URL, gzips the body if asked, runs it through a
 * fresh RemotingClient, and stores the parsed RemotingResponse in the public response field before
 * dispatching. Listeners read response from the event's target, and each call replaces it.
 */
package com.dorrano.tasks.net;

import com.dorrano.core.Config;
import com.dorrano.event.EventDispatcher;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.utils.DorraNoLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;

/**
 * One request to the game server: {command, params} as JSON, posted to the gateway. Its outcome
 * is dispatched on the request's own thread with this Remoting as target: TASK_COMPLETE (through
 * complete()) for a reply whose code is 200, else TASK_ERROR with a message.
 */
public class Remoting extends EventDispatcher {

    public enum RemotingMethod {
        GET, POST, SFS,
    }

    /**
     * Timeouts are in milliseconds. RemotingClient reads them when each client is built, so a
     * change applies to later requests.
     */
    public static int SO_TIMEOUT = 30000;
    public static int CONNECTION_TIMEOUT = 30000;
    public static int REMOTING_RETRY_COUNT = 3;
    /** The request body is gzip-compressed while this is true. */
    public static boolean zipRemotingContent = true;

    protected String _gateway;
    public RemotingResponse response;

    public Remoting() {
        // The gateway is read once, when the Remoting is constructed, and is used for every call
        // it makes.
        _gateway = (String) Config.getConfig("gateway");
    }

    /**
     * Sends the request on a thread of its own and returns at once.
     */
    public void call(String command, AsObject params) {
        AsObject request = new AsObject();
        request.setProperty("command", command);
        request.setProperty("params", params);
        // The body is serialised on the caller's thread before the new thread starts, so later
        // changes to params do not alter what is sent.
        final String body = request.toJSONString();
        new Thread("Remoting " + command) {
            public void run() {
                post(body);
            }
        }.start();
    }

    private void post(String body) {
        String content = null;
        try {
            Object extraParams = Config.getConfig("extraParams");
            HttpPost post = new HttpPost(extraParams == null ? _gateway
                    : _gateway + (_gateway.indexOf('?') < 0 ? "?" : "&") + extraParams);
            byte[] bytes = body.getBytes("UTF-8");
            if (zipRemotingContent) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                GZIPOutputStream out = new GZIPOutputStream(zipped);
                out.write(bytes);
                out.close();
                bytes = zipped.toByteArray();
                // This header tells the server the body is gzip-compressed. Without it, the
                // compressed bytes would be read as plain JSON.
                post.setHeader("Content-Encoding", "gzip");
            }
            post.setHeader("Content-Type", "application/json; charset=UTF-8");
            Object host = Config.getConfig("X-Online-Host");
            if (host != null) {
                post.setHeader("X-Online-Host", host.toString());
            }
            post.setEntity(new ByteArrayEntity(bytes));
            RemotingClient client = new RemotingClient();
            try {
                content = EntityUtils.toString(client.execute(post).getEntity(), "UTF-8");
            } finally {
                // Shutting down in finally releases the client's connections even when reading the
                // reply throws.
                client.getConnectionManager().shutdown();
            }
            response = new RemotingResponse(content);
        } catch (IOException | RuntimeException e) {
            DorraNoLogger.log(5, "Remoting->post : " + e);
            // Whatever content was read, or null, is kept with the exception text, so listeners
            // still find a response object.
            response = new RemotingResponse(content, e.toString());
        }
        // Only code 200 counts as success. complete() is protected, so a subclass can change what
        // success dispatches.
        if (response.getCode() == 200) {
            complete();
        } else {
            dispatchEvent(new TaskEvent(TaskEvent.TASK_ERROR, response.getMessage()));
        }
    }

    protected void complete() {
        dispatchEvent(new TaskEvent(TaskEvent.TASK_COMPLETE, null));
    }
}
