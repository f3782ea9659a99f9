package com.dorrano.users;

import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;

/**
 * One message of a MessagingManager batch. Its reply goes to _onSuccess when it succeeded, else to
 * _onFail, in all three phases; both are read only then, as subclasses set them after this
 * constructor.
 */
public class RemotingMessage {
    protected String name;
    protected AsObject params;
    protected IEventListener _onSuccess;
    protected IEventListener _onFail;

    public RemotingMessage(String name, AsObject params, IEventListener result, IEventListener fault) {
        this.name = name;
        this.params = params;
        this._onSuccess = result;
        this._onFail = fault;
    }

    /**
     * The name given, else the class's simple name, which is what tells the server the action.
     */
    public String getName() {
        return name != null ? name : getClass().getSimpleName();
    }

    public void appendMessage(AsObject msg) {
        msg.setProperty("name", getName());
        msg.setProperty("params", params);
    }

    public void handleDataBack(MessagingEvent evt) {
        IEventListener listener = evt.isSuccess() ? _onSuccess : _onFail;
        if (listener != null) {
            listener.prePerformEvent(evt);
            listener.performEvent(evt);
            listener.postPerformEvent(evt);
        }
    }
}
