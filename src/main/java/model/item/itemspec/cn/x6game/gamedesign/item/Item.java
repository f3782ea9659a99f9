/*
 * Base item template on ItemSpec holding the settings common to Box, BuffItem, BuildingInlay,
 * Equipment, ExpendItem, LordItem and SkillItem: type id, use, sell, give and stack flags, gold
 * value, temp, icon, level requirement and qutity. Each field has a getter and setter that store
 * and return it unchanged; the subclasses add their own fields on top.
 */
package model.item.itemspec.cn.x6game.gamedesign.item;

import com.dorrano.items.spec.ItemSpec;

/**
 * 物品模版
 * @see com.dorrano.items.spec.ItemSpec
 */
public class Item extends ItemSpec {

	protected int typeId = 0;				// 物品类型
	/**
	 * The four flags all start false, so a new template can't be used, sold, given or stacked
	 * until each is set to true.
	 */
	protected boolean useable = false;		// 是否可使用
	protected boolean sellable = false;		// 是否可出售
	protected boolean giveable = false;		// 是否可赠送
	protected boolean canStack = false;		// 是否可叠加
	protected int gold = 0;					// 物品值的金币数
	/**
	 * Held as an int rather than a boolean, so setTemp stores any value and getTemp returns it
	 * unchanged.
	 */
	protected int temp = 0;					// 物品是否临时
	/**
	 * Null until setIcon is called.
	 */
	protected String icon = null;			// 物品图标
	protected int level = 0;				// 使用物品需要的领主等级
	/**
	 * Starts at 0 and is stored with no check, like the other int fields.
	 */
	protected int qutity = 0;

	public boolean getCanStack() {
		return canStack;
	}

	public boolean getGiveable() {
		return giveable;
	}

	public int getGold() {
		return gold;
	}

	public String getIcon() {
		return icon;
	}

	public int getLevel() {
		return level;
	}

	public int getQutity() {
		return qutity;
	}

	public boolean getSellable() {
		return sellable;
	}

	public int getTemp() {
		return temp;
	}

	public int getTypeId() {
		return typeId;
	}

	public boolean getUseable() {
		return useable;
	}

	public void setCanStack(boolean canStack) {
		this.canStack = canStack;
	}

	public void setGiveable(boolean giveable) {
		this.giveable = giveable;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setQutity(int qutity) {
		this.qutity = qutity;
	}

	public void setSellable(boolean sellable) {
		this.sellable = sellable;
	}

	public void setTemp(int temp) {
		this.temp = temp;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void setUseable(boolean useable) {
		this.useable = useable;
	}

}
