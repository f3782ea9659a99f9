/*
 * Holds a message id, its text and three arrays of string parameters. Every setter ignores null,
 * so a field keeps its earlier value, and the two array setters copy elements into an array this
 * object owns instead of keeping the caller's array.
 */
package com.dorrano.social.services;

public class MessageObject {

	String messageId;
	String[] titleParams;
	String[] titleLinkParams;
	String[] descriptionParams;
	String message;

	public MessageObject() {
	};

	public MessageObject(String messageId, String[] titleParams,
			String[] titleLinkParams, String[] descriptionParams, String message) {
		setDescriptionParams(descriptionParams);
		setMessage(message);
		setTitleParams(titleParams);
		setMessageId(messageId);
	}

	public String[] getDescriptionParams() {
		return descriptionParams;
	}

	public String getMessage() {
		return message;
	}

	public String getMessageId() {
		return messageId;
	}

	public String[] getTitleLinkParams() {
		return titleLinkParams;
	}

	public String[] getTitleParams() {
		return titleParams;
	}

	/**
	 * The array is reallocated only when the held one is null or shorter. For example, if it holds
	 * 5 elements and is given 3, slots 0 to 2 are overwritten and slots 3 and 4 keep their old
	 * values, so the getter still returns length 5.
	 */
	public void setDescriptionParams(String[] descriptionParams) {
		if (descriptionParams != null) {
			if (this.descriptionParams == null || this.descriptionParams.length < descriptionParams.length) {
				this.descriptionParams = new String[descriptionParams.length];
			}
			for (int i = 0; i < descriptionParams.length; i++) {
				this.descriptionParams[i] = descriptionParams[i];
			}
		}
	}

	public void setMessage(String message) {
		if (message != null) {
			this.message = message;
		}
	}

	public void setMessageId(String messageId) {
		if (messageId != null) {
			this.messageId = messageId;
		}
	}

	public void setTitleParams(String[] titleParams) {
		if (titleParams != null) {
			if (this.titleParams == null || this.titleParams.length < titleParams.length) {
				this.titleParams = new String[titleParams.length];
			}
			for (int i = 0; i < titleParams.length; i++) {
				this.titleParams[i] = titleParams[i];
			}
		}
	}
}
