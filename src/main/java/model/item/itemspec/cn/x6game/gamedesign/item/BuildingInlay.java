/*
 * Building inlay template extending Item: an effect id and value, a percent flag, power and polity
 * amounts, a duration and a forever flag. It only stores these values and applies none of them.
 */
package model.item.itemspec.cn.x6game.gamedesign.item;

/**
 * 建筑镶嵌道具模版
 * @see model.item.itemspec.cn.x6game.gamedesign.item.Item
 */
public class BuildingInlay extends Item {
	/**
	 * Every int field starts at 0 and every flag at false, so a template that was never filled in
	 * has no effect, power or polity.
	 */
	protected int effectId = 0;
	protected int effectValue = 0;
	protected boolean isPerc = false;
	protected int power = 0;
	protected int polity = 0;
	/**
	 * Kept apart from isForever: setting isForever to true does not clear or change liveTime, and
	 * the reverse holds too.
	 */
	protected int liveTime = 0;
	/**
	 * False by default; any use of it together with liveTime happens outside this class.
	 */
	protected boolean isForever = false;
	
	public int getEffectId() {
		return effectId;
	}
	public int getEffectValue() {
		return effectValue;
	}
	public boolean getIsForever() {
		return isForever;
	}
	public boolean getIsPerc() {
		return isPerc;
	}
	public int getLiveTime() {
		return liveTime;
	}
	public int getPolity() {
		return polity;
	}
	public int getPower() {
		return power;
	}
	public void setEffectId(int effectId) {
		this.effectId = effectId;
	}
	public void setEffectValue(int effectValue) {
		this.effectValue = effectValue;
	}
	public void setIsForever(boolean isForever) {
		this.isForever = isForever;
	}
	public void setIsPerc(boolean isPerc) {
		this.isPerc = isPerc;
	}
	public void setLiveTime(int liveTime) {
		this.liveTime = liveTime;
	}
	public void setPolity(int polity) {
		this.polity = polity;
	}
	public void setPower(int power) {
		this.power = power;
	}

}
