/*
 * Holds one feed's five texts, set by the constructor and read back by getters. SocialContainer
 * copies them into a Bundle, where the title fills both caption and name.
 */
package com.dorrano.social.data;

/**
 * A feed to post through SocialContainerAdapter.post_feed: message, title and its link,
 * description and picture.
 */
public class FeedParams {
	String message;
	String title;
	String titleLink;
	String description;
	String imgUrl;

	public FeedParams(String message, String title, String titleLink, String description, String imgUrl) {
		this.message = message;
		this.title = title;
		this.titleLink = titleLink;
		this.description = description;
		this.imgUrl = imgUrl;
	}

	public String getMessage() {
		return message;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleLink() {
		return titleLink;
	}

	public String getDescription() {
		return description;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
