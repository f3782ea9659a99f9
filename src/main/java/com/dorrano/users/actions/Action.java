/*
 * A remoting message that is queued on the ActionManager singleton and written out as its name and
 * params; results are rewrapped as ActionEvent before the base class handles them.
 */
package com.dorrano.users.actions;

import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.MessagingEvent;
import com.dorrano.users.RemotingMessage;

public class Action extends RemotingMessage
{
	public Action(AsObject params, IEventListener resultHandler,
						   IEventListener faultHandler)
	{
		super(null, params, resultHandler, faultHandler);
	}

	public Action(String name, AsObject params, IEventListener resultHandler,
						   IEventListener faultHandler)
	{
		super(name, params, resultHandler, faultHandler);
	}
	
	/**
	 * Writes this action into the outgoing message object under the keys name and params.
	 */
	@Override
	public void appendMessage( AsObject msg ) {
		msg.setProperty("name", getName());
		msg.setProperty("params", params);
	}
	
	public void execute()
	{
		ActionManager.instance().addMessage(this);
	}
	/**
	 *  Send this action immediately if send is true.
	 */ 
	public void execute(Boolean send)
	{
		ActionManager.instance().addMessage(this);
		// send must not be null, because it is unboxed here.
		if(send)
		{
			ActionManager.instance().send();
		}
	}

	@Override
	public void handleDataBack( MessagingEvent evt )
	{
		super.handleDataBack( new ActionEvent( evt ) );
	}
}
