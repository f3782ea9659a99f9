/*
 * Buff-item template extending Item: the buff type, its effect value, its duration, a percent flag
 * and a description. It only stores these values.
 */
package model.item.itemspec.cn.x6game.gamedesign.item;

/**
 * BUFF物品模版
 * @see model.item.itemspec.cn.x6game.gamedesign.item.Item
 */
public class BuffItem extends Item {
	protected int buffTypeId = 0;		// BUFF类型
	/**
	 * Kept as a bare int; this class does not scale it by isPercent or liveTime.
	 */
	protected int effectValue = 0;		// 效果
	protected int liveTime = 0;			// 时长
	/**
	 * Defaults to false, so effectValue counts as a flat amount unless setIsPercent(true) is
	 * called.
	 */
	protected boolean isPercent = false;		// 是否百分比
	/**
	 * Null until setBuffDesc is called.
	 */
	protected String buffDesc = null;	// BUFF说明

	public String getBuffDesc() {
		return buffDesc;
	}

	public int getBuffTypeId() {
		return buffTypeId;
	}

	public int getEffectValue() {
		return effectValue;
	}

	public boolean getIsPercent() {
		return isPercent;
	}

	public int getLiveTime() {
		return liveTime;
	}

	public void setBuffDesc(String buffDesc) {
		this.buffDesc = buffDesc;
	}

	public void setBuffTypeId(int buffTypeId) {
		this.buffTypeId = buffTypeId;
	}

	public void setEffectValue(int effectValue) {
		this.effectValue = effectValue;
	}

	public void setIsPercent(boolean isPercent) {
		this.isPercent = isPercent;
	}

	public void setLiveTime(int liveTime) {
		this.liveTime = liveTime;
	}

}
