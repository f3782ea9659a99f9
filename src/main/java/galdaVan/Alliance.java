/*
 * Holds one alliance's profile and its standing: name, country, leader, icon, level, honour
 * totals, ranking, gold pools with their end times, member count and pending applicants.
 * Construction hands the JSON string to OwnedItem's constructor. The fields themselves are set
 * through plain setters with no validation. Weekly honour is kept alongside the time it was last
 * updated and the previous week's total.
 */
package galdaVan;

import com.dorrano.items.owned.OwnedItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Alliance extends OwnedItem {
	private String uid;
	private String name;
	private String country;
	private String declaration;
	private String leaderUid;// 族长的uid
	private String leaderName;
	private int icon;
	private int level;
	private int honer;
	private int ranking;
	private int weekHoner;// 本周荣誉
	/**
	 * Stored as a long time value, kept next to weekHoner so that the two can be read together.
	 */
	private long weekHonerTime;// 本周荣誉最后时间
	private int beforeWeekHoner;// 上周荣誉
	private int fightGold;// 族战金币
	private int memberCount;
	/**
	 * This is a raw ConcurrentHashMap, so null keys or values are rejected. getApplicants returns
	 * the live map, so changes a caller makes to it show up here. setApplicants swaps in whatever
	 * map it is given.
	 */
	private Map applicants = new ConcurrentHashMap();
	private int boxGold;// 宝盒金币
	private long goldEndTime;// 本期金币结束时间
	private long rankingGoldEndTime;// 排名金币结束时间

	/**
	 * Field initializers run after super returns, so applicants is always a fresh empty map after
	 * construction, even if the superclass constructor assigned it. Fields without initializers
	 * keep any value the superclass wrote.
	 */
	public Alliance(String jsonStr) {
		super(jsonStr);
	}

	public Map getApplicants() {
		return applicants;
	}

	public int getBeforeWeekHoner() {
		return beforeWeekHoner;
	}

	public int getBoxGold() {
		return boxGold;
	}

	public String getCountry() {
		return country;
	}

	public String getDeclaration() {
		return declaration;
	}

	public int getFightGold() {
		return fightGold;
	}

	public long getGoldEndTime() {
		return this.goldEndTime;
	}

	public int getHoner() {
		return honer;
	}

	public int getIcon() {
		return icon;
	}

	public String getLeaderName() {
		return leaderName;
	}

	public String getLeaderUid() {
		return leaderUid;
	}

	public int getLevel() {
		return level;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public String getName() {
		return name;
	}

	public int getRanking() {
		return ranking;
	}

	public long getRankingGoldEndTime() {
		return rankingGoldEndTime;
	}

	/**
	 * Returns this class's own uid field, not any uid held in the superclass.
	 */
	@Override
	public String getUid() {
		return uid;
	}

	public int getWeekHoner() {
		return weekHoner;
	}

	public long getWeekHonerTime() {
		return weekHonerTime;
	}

	public void setApplicants(Map applicants) {
		this.applicants = applicants;
	}

	public void setBeforeWeekHoner(int beforeWeekHoner) {
		this.beforeWeekHoner = beforeWeekHoner;
	}

	public void setBoxGold(int boxGold) {
		this.boxGold = boxGold;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setDeclaration(String declaration) {
		this.declaration = declaration;
	}

	public void setFightGold(int fightGold) {
		this.fightGold = fightGold;
	}

	public void setGoldEndTime(long goldEndTime) {
		this.goldEndTime = goldEndTime;
	}

	public void setHoner(int honer) {
		this.honer = honer;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setLeaderName(String leaderName) {
		this.leaderName = leaderName;
	}

	public void setLeaderUid(String leaderUid) {
		this.leaderUid = leaderUid;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public void setRankingGoldEndTime(long rankingGoldEndTime) {
		this.rankingGoldEndTime = rankingGoldEndTime;
	}

	/**
	 * Writes only this class's uid field. getUid reads back the same field.
	 */
	@Override
	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setWeekHoner(int weekHoner) {
		this.weekHoner = weekHoner;
	}

	public void setWeekHonerTime(long weekHonerTime) {
		this.weekHonerTime = weekHonerTime;
	}
}
