/*
 * One request to join an alliance: the applicant's uid, name, level, ship level and apply time,
 * built from a JSON string through OwnedItem's constructor. totalNum is static and shared by every
 * instance.
 */
package galdaVan;

import com.dorrano.items.owned.OwnedItem;

/**
 * 族的申请
 * 
 */
public class AllianceApplication extends OwnedItem {
	private String userUid = null;
	private String name = null;
	private int level = 0;
	private int shipLevel = 0;
	private long applyTime = 0;

	/**
	 * Because it is static, setTotalNum changes the value reported by every instance, including in
	 * toString.
	 */
	public static int totalNum = 0;

	public AllianceApplication(String jsonStr) {
		super(jsonStr);
	}

	public static int getTotalNum() {
		return totalNum;
	}

	public static void setTotalNum(int totalNum) {
		AllianceApplication.totalNum = totalNum;
	}

	public long getApplyTime() {
		return applyTime;
	}

	public int getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public int getShipLevel() {
		return shipLevel;
	}

	public String getUserUid() {
		return userUid;
	}

	public void setApplyTime(long applyTime) {
		this.applyTime = applyTime;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShipLevel(int shipLevel) {
		this.shipLevel = shipLevel;
	}

	public void setUserUid(String userUid) {
		this.userUid = userUid;
	}

	@Override
	public String toString() {
		// The totalNum printed here is the shared static value, not one that belongs to this
		// object.
		return "AllianceApplication info userUid: " + userUid + ", name: " + name + ", level: " + level + "shipLevel: " + shipLevel + ", applyTime: " + applyTime + ", totalNum: " + totalNum;
	}
}
