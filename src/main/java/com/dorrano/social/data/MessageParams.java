package com.dorrano.social.data;

/**
 * The MessageParams hold the parameters used by the social API calls that
 * post messages.
 * 
 */
public class MessageParams {
	/**
	 * Fields are package-private, so code in this package can read and set them without the
	 * accessors.
	 */
	String message;
	String title;
	String description;
	String imgUrl;
	String toIDList;
	String titleLink;
	String imgLinkUrl;

	/**
	 * Constructor for MessageParams
	 * 
	 * @param message
	 *            the message text
	 * @param title
	 *            the title of the post
	 * @param titleLink
	 *            the url linked from the title
	 * @param description
	 *            the description of the post
	 * @param imgUrl
	 *            the url of the image
	 * @param imgLinkUrl
	 *            the url linked from the image
	 * @param toIDList
	 *            the target user ids; ignored when null
	 * 
	 */
	public MessageParams(String message, String title, String titleLink,
			String description, String imgUrl, String imgLinkUrl,
			String toIDList) {

		// The argument order differs from the field order: titleLink comes third and imgLinkUrl
		// sixth. Swapping them still compiles.
		this.title = title;
		this.description = description;
		this.imgUrl = imgUrl;
		this.message = message;
		this.imgLinkUrl = imgLinkUrl;
		this.titleLink = titleLink;
		// A null toIDList leaves the field at its default of null.
		if (toIDList != null)
			this.toIDList = toIDList;

	}

	/**
	 * Leaves every field null until the setters are called.
	 */
	public MessageParams() {

	}

	public String getDescription() {
		return description;
	}

	public String getImgLinkUrl() {
		return imgLinkUrl;
	}

	public String getImgUrl() {
		return imgUrl;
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

	public String getToIDList() {
		return toIDList;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImgLinkUrl(String imgLinkUrl) {
		this.imgLinkUrl = imgLinkUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleLink(String titleLink) {
		this.titleLink = titleLink;
	}

	public void setToIDList(String toIDList) {
		this.toIDList = toIDList;
	}

}
