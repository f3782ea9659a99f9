/*
 * Shop-entry template built directly on ItemSpec: the item it sells, a raw Map of currency costs,
 * its position in a shop tab and a shop type id. It only stores these values.
 */
package model.item.itemspec.cn.x6game.gamedesign.item;

import com.dorrano.items.spec.ItemSpec;

import java.util.HashMap;
import java.util.Map;

/**
 * 商店模版
 * @see com.dorrano.items.spec.ItemSpec
 */
public class Shop extends ItemSpec {

	/**
	 * Null until setItemId is called; it is a plain id string and is not resolved to an Item here.
	 */
	protected String itemId = null;			// 对应的物品id
	/**
	 * Starts as an empty HashMap; setMoney replaces the whole map reference, and getMoney returns
	 * that same map, so changes made through it change the template.
	 */
	protected Map money = new HashMap();		// 消耗货币数量及类型
	protected int index = 0;				// 在商店标签中的位置
	protected int typeId = 0;				// 商店类型标识

	public int getIndex() {
		return index;
	}

	public String getItemId() {
		return itemId;
	}

	public Map getMoney() {
		return money;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setMoney(Map money) {
		this.money = money;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}
	
}
