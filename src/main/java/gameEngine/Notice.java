/*
 * Plain data holder for one notice, adding message, sender, timing and display fields to
 * OwnedItem. Its getters and setters store and return the fields with no checks or conversion.
 * nextShowTime is public, so callers can write it directly as well as through setNextShowTime.
 */
package gameEngine;

import com.dorrano.items.owned.OwnedItem;

public class Notice extends OwnedItem {
	private String content;
	private boolean enable;
	/**
	 * Stored as a double, while pubDate and modifyTime are longs; no conversion between them
	 * happens here.
	 */
	private double endDate;
	private String icon;
	private String senderId;
	private String senderName;
	private int sqq;
	private String title;
	private int typeId;
	private long pubDate;
	private int interval;
	
	/**
	 * Public as well as wrapped by accessors; a write by either route changes the same field.
	 */
	public long nextShowTime;
	
	private long modifyTime;
	
	public Notice(String itemId) {
		super(itemId);
	}

	public String getContent() {
		return content;
	}

	public boolean getEnable() {
		return enable;
	}

	public double getEndDate() {
		return endDate;
	}

	public String getIcon() {
		return icon;
	}

	public int getInterval() {
		return interval;
	}

	public long getModifyTime() {
		return modifyTime;
	}

	public long getNextShowTime() {
		return nextShowTime;
	}
	
	public long getPubDate() {
		return pubDate;
	}

	public String getSenderId() {
		return senderId;
	}

	public String getSenderName() {
		return senderName;
	}

	public int getSqq() {
		return sqq;
	}

	public String getTitle() {
		return title;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setEndDate(double endDate) {
		this.endDate = endDate;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setNextShowTime(long nextShowTime) {
		this.nextShowTime = nextShowTime;
	}

	public void setPubDate(long pubDate) {
		this.pubDate = pubDate;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setSqq(int sqq) {
		this.sqq = sqq;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

}
