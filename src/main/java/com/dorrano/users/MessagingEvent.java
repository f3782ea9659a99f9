/*
 * Event built from a response object, taking its numeric code, message and data; the target passed
 * to the base class is null.
 */
package com.dorrano.users;

import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;

public class MessagingEvent extends DorraNoEvent {

	public static String MESSAGING_EVENT = "MessagingEvent";

	protected int code = 0;

	protected String message;

	protected Object data;

	public MessagingEvent(AsObject source) {
		super(MESSAGING_EVENT, null);
		if (source != null) {
			// A missing code property throws NullPointerException and a non-numeric one throws
			// NumberFormatException; a null source leaves code at 0.
			this.code = Integer.parseInt(source.getProperty("code")
					.toString());
			this.message = source.getStringProperty("message");
			this.data = source.getProperty("data");
		}
	}

	/**
	 * 状态结果码
	 * @return
	 */
	public int getCode() {
		return code;
	}

	public Object getData() {
		return data;
	}

	/**
	 * 状态结果说明
	 * @return
	 */
	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		// Only code 200 counts as success.
		return code == 200;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
