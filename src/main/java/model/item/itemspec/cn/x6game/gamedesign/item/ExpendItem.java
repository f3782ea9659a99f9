/*
 * Consumable template extending Item: a raw Map of attribute effects and a percent flag, both
 * stored as given.
 */
package model.item.itemspec.cn.x6game.gamedesign.item;

import java.util.HashMap;
import java.util.Map;

/**
 * 消耗品物品模版
 * @see model.item.itemspec.cn.x6game.gamedesign.item.Item
 */
public class ExpendItem extends Item {
	
	/**
	 * Starts as an empty HashMap; setAttributes replaces the whole map reference and accepts null.
	 */
	protected Map attributes = new HashMap();	// 属性效果
	protected boolean isPerc = false;

	public Map getAttributes() {
		return attributes;
	}

	public boolean getIsPerc() {
		return isPerc;
	}

	public void setAttributes(Map attributes) {
		this.attributes = attributes;
	}

	public void setIsPerc(boolean isPerc) {
		this.isPerc = isPerc;
	}
	
}
