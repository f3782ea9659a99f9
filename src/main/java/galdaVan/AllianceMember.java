/*
 * Records one member's standing in an alliance: user uid, name, alliance uid, position,
 * contributed honour, gold received and lost, weekly honour history and wishing counters. It is
 * built from a JSON string through OwnedItem's constructor, after which every field is read and
 * written through plain accessors without checks. Weekly honour and lost gold each come with a
 * long time value recording their last update.
 */
package galdaVan;

import com.dorrano.items.owned.OwnedItem;

public class AllianceMember extends OwnedItem {
	private String userUid;
	private String name;
	private String allianceUid;
	private int position;
	private int devoteHoner;// 个人贡献荣誉
	private int receiveGold;// 获得族金币
	private int weekHoner;// 本周荣誉
	private long weekHonerTime;// 本周荣誉最后时间
	private int beforeWeekHoner;// 上周荣誉
	private int lostGold;// 丢失的族金币
	private long lostGoldTime;// 最后丢失时间
	/**
	 * Field initializers run after super returns, so wishingDate and wishingTimes are always 0
	 * right after construction, even if the superclass constructor assigned them.
	 */
	private long wishingDate = 0;//许愿日期
	/**
	 * This counter is never reset here. Any daily reset depends on callers using setWishingTimes
	 * together with setWishingDate.
	 */
	private int wishingTimes = 0;//许愿次数

	public AllianceMember(String jsonStr) {
		super(jsonStr);
	}

	public String getAllianceUid() {
		return allianceUid;
	}

	public int getBeforeWeekHoner() {
		return beforeWeekHoner;
	}

	public int getDevoteHoner() {
		return devoteHoner;
	}

	public int getLostGold() {
		return lostGold;
	}

	public long getLostGoldTime() {
		return lostGoldTime;
	}

	public String getName() {
		return name;
	}

	public int getPosition() {
		return position;
	}

	public int getReceiveGold() {
		return receiveGold;
	}

	public String getUserUid() {
		return userUid;
	}

	public int getWeekHoner() {
		return weekHoner;
	}

	public long getWeekHonerTime() {
		return weekHonerTime;
	}

	public long getWishingDate() {
		return wishingDate;
	}

	public int getWishingTimes() {
		return wishingTimes;
	}

	public void setAllianceUid(String uid) {
		this.allianceUid = uid;
	}

	public void setBeforeWeekHoner(int beforeWeekHoner) {
		this.beforeWeekHoner = beforeWeekHoner;
	}

	public void setDevoteHoner(int devoteHoner) {
		this.devoteHoner = devoteHoner;
	}

	public void setLostGold(int lostGold) {
		this.lostGold = lostGold;
	}

	public void setLostGoldTime(long lostGoldTime) {
		this.lostGoldTime = lostGoldTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setReceiveGold(int receiveGold) {
		this.receiveGold = receiveGold;
	}

	public void setUserUid(String uid) {
		this.userUid = uid;
	}

	public void setWeekHoner(int weekHoner) {
		this.weekHoner = weekHoner;
	}

	public void setWeekHonerTime(long weekHonerTime) {
		this.weekHonerTime = weekHonerTime;
	}

	public void setWishingDate(long wishingDate) {
		this.wishingDate = wishingDate;
	}

	public void setWishingTimes(int wishingTimes) {
		this.wishingTimes = wishingTimes;
	}

}
