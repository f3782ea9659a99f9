package com.dorrano.tasks.net;

import com.dorrano.items.spec.AsObject;

/**
 * A server reply: the envelope {code, message, data} and the body it came in. A request that got
 * no envelope has code 0 and the reason as its message.
 */
public class RemotingResponse {
    private int code;
    private String message;
    private Object data;
    private final String content;

    /**
     * Reads the envelope from content; throws when content is not one.
     */
    RemotingResponse(String content) {
        this.content = content;
        AsObject envelope = (AsObject) AsObject.parseJSON(content);
        code = Integer.parseInt(envelope.getProperty("code").toString());
        message = envelope.getStringProperty("message");
        data = envelope.getProperty("data");
    }

    RemotingResponse(String content, String message) {
        this.content = content;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public String getContent() {
        return content;
    }
}
