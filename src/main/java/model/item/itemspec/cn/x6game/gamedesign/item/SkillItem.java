/*
 * Skill-item template extending Item: target count, initial attack count, fight strength, duration
 * and a skill icon, stored and read back unchanged.
 */
package model.item.itemspec.cn.x6game.gamedesign.item;

/**
 * 技能物品模版
 * @see model.item.itemspec.cn.x6game.gamedesign.item.Item
 */
public class SkillItem extends Item {

	/**
	 * The int fields all start at 0 and are stored without a range check.
	 */
	protected int targetNumber = 0;	// 作用目标数
	protected int initTimes = 0;	// 初始攻击次数
	protected int fightStrength = 0;// 战斗力
	protected int liveTime = 0;		// 时长
	/**
	 * Null until setSkillIcon is called. It is separate from the icon field inherited from Item,
	 * and each is set on its own.
	 */
	protected String skillIcon = null;	// 技能图标

	public int getFightStrength() {
		return fightStrength;
	}

	public int getInitTimes() {
		return initTimes;
	}

	public int getLiveTime() {
		return liveTime;
	}

	public String getSkillIcon() {
		return skillIcon;
	}

	public int getTargetNumber() {
		return targetNumber;
	}

	public void setFightStrength(int fightStrength) {
		this.fightStrength = fightStrength;
	}

	public void setInitTimes(int initTimes) {
		this.initTimes = initTimes;
	}

	public void setLiveTime(int liveTime) {
		this.liveTime = liveTime;
	}

	public void setSkillIcon(String skillIcon) {
		this.skillIcon = skillIcon;
	}

	public void setTargetNumber(int targetNumber) {
		this.targetNumber = targetNumber;
	}
	
}
