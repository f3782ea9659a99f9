/*
 * Copies code, message and data from a MessagingEvent into an action-specific event type.
 */
package com.dorrano.users.actions;

import com.dorrano.users.MessagingEvent;

public class ActionEvent extends MessagingEvent
{
	public ActionEvent( MessagingEvent evt )
	{
		super(null);
		this.code = evt.getCode();
		this.message = evt.getMessage();
		this.data = evt.getData();
	}
}
