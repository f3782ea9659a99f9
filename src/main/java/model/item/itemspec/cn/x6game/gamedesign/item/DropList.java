/*
 * Drop-list template built directly on ItemSpec: a two-level string table of drop entries and a
 * drop count, stored and returned as given.
 */
package model.item.itemspec.cn.x6game.gamedesign.item;

import com.dorrano.items.spec.ItemSpec;

/**
 * 掉落列表模版
 * @see com.dorrano.items.spec.ItemSpec
 */
public class DropList extends ItemSpec {
	/**
	 * Null until setDropItems is called, and the getter returns the same array reference, so edits
	 * to it change the template.
	 */
	protected String[][] dropItems = null;
	protected int dropNumber = 0;
	
	public String[][] getDropItems() {
		return dropItems;
	}
	public int getDropNumber() {
		return dropNumber;
	}
	public void setDropItems(String[][] dropItems) {
		this.dropItems = dropItems;
	}
	public void setDropNumber(int dropNumber) {
		this.dropNumber = dropNumber;
	}
	
}
