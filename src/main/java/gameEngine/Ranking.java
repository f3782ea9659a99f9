/*
 * Plain data holder for one ranking row, adding hero stats, owner names and ids and a value field
 * to OwnedItem. Its getters and setters store and return the fields unchanged.
 */
package gameEngine;

import com.dorrano.items.owned.OwnedItem;

public class Ranking extends OwnedItem {

	private int agile;
	private int atk;
	private int def;
	private int force;
	private int growth;
	private String heroId;
	private String heroName;
	/**
	 * icon is an int here, while Notice and ShopItem expose String icons.
	 */
	private int icon;
	private String leaderName;
	private int mqq;
	private String name;
	/**
	 * other is the only long field here, and typeId below is a String, not an int as in Notice.
	 */
	private long other;
	private int sqq;
	private int strengthTimes;
	private String typeId;
	private String userUid;

	private int val;

	public Ranking(String itemId) {
		super(itemId);
	}

	public int getAgile() {
		return agile;
	}

	public int getAtk() {
		return atk;
	}

	public int getDef() {
		return def;
	}

	public int getForce() {
		return force;
	}

	public int getGrowth() {
		return growth;
	}

	public String getHeroId() {
		return heroId;
	}

	public String getHeroName() {
		return heroName;
	}

	public int getIcon() {
		return icon;
	}

	public String getLeaderName() {
		return leaderName;
	}

	public int getMqq() {
		return mqq;
	}

	public String getName() {
		return name;
	}

	public long getOther() {
		return other;
	}

	public int getSqq() {
		return sqq;
	}

	public int getStrengthTimes() {
		return strengthTimes;
	}

	public String getTypeId() {
		return typeId;
	}

	public String getUserUid() {
		return userUid;
	}

	public int getVal() {
		return val;
	}

	public void setAgile(int agile) {
		this.agile = agile;
	}

	public void setAtk(int atk) {
		this.atk = atk;
	}

	public void setDef(int def) {
		this.def = def;
	}

	public void setForce(int force) {
		this.force = force;
	}

	public void setGrowth(int growth) {
		this.growth = growth;
	}

	public void setHeroId(String heroId) {
		this.heroId = heroId;
	}

	public void setHeroName(String heroName) {
		this.heroName = heroName;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setLeaderName(String leaderName) {
		this.leaderName = leaderName;
	}

	public void setMqq(int mqq) {
		this.mqq = mqq;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOther(long other) {
		this.other = other;
	}

	public void setSqq(int sqq) {
		this.sqq = sqq;
	}

	public void setStrengthTimes(int strengthTimes) {
		this.strengthTimes = strengthTimes;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public void setUserUid(String userUid) {
		this.userUid = userUid;
	}

	public void setVal(int val) {
		this.val = val;
	}

}
