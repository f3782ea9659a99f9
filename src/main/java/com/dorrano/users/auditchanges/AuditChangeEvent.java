/*
 * Copies the code, message and data of a given MessagingEvent into an audit-change event type.
 */
package com.dorrano.users.auditchanges;

import com.dorrano.users.MessagingEvent;

public class AuditChangeEvent extends MessagingEvent
{
	public AuditChangeEvent( MessagingEvent evt )
	{
		super(null);
		this.code = evt.getCode();
		this.message = evt.getMessage();
		this.data = evt.getData();
	}
}
