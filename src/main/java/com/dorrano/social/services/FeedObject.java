package com.dorrano.social.services;

/**
 * A feed to post: its template id, the texts filling the title and description, and the message.
 */
public class FeedObject {
	String feedId;
	String[] titleParams;
	String[] descriptionParams;
	String message;

	public String getFeedId() {
		return feedId;
	}

	public String[] getTitleParams() {
		return titleParams;
	}

	public String[] getDescriptionParams() {
		return descriptionParams;
	}

	public String getMessage() {
		return message;
	}

	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}

	public void setTitleParams(String[] titleParams) {
		this.titleParams = titleParams;
	}

	public void setDescriptionParams(String[] descriptionParams) {
		this.descriptionParams = descriptionParams;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
