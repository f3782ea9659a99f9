/*
 * Lord inlay template extending Item: power, polity and duration values, each an int that starts
 * at 0 and is stored and returned unchanged.
 */
package model.item.itemspec.cn.x6game.gamedesign.item;

/**
 * 领主镶嵌道具模版
 * @see model.item.itemspec.cn.x6game.gamedesign.item.Item
 */
public class LordItem extends Item {
	protected int power = 0;
	protected int polity = 0;
	/**
	 * Set and read on its own; nothing in this class counts it down or expires the item.
	 */
	protected int liveTime = 0;

	public int getLiveTime() {
		return liveTime;
	}
	public int getPolity() {
		return polity;
	}
	public int getPower() {
		return power;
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
