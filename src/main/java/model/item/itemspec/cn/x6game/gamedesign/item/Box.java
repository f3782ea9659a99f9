/*
 * Treasure-box template extending Item: the gold, crop, wood and mine amounts a box grants, a
 * two-level string table of coupons, a drop-list id and a key flag. It only stores values; opening
 * a box is not done here.
 */
package model.item.itemspec.cn.x6game.gamedesign.item;

/**
 * 宝箱物品模版
 * @see model.item.itemspec.cn.x6game.gamedesign.item.Item
 */
public class Box extends Item {

	protected int boxGold = 0;				// 开启宝箱后获得的金币数
	protected int boxCrop = 0;				// 开启宝箱后获得的粮食
	protected int boxWood = 0;
	protected int boxMine = 0;
	/**
	 * Stays null until setBoxCoupon is called. The getter returns the stored array itself, so
	 * changing its cells changes this template.
	 */
	protected String[][] boxCoupon = null;
	/**
	 * Null by default; when set, it holds the id of a DropList template as a plain string, with no
	 * lookup done here.
	 */
	protected String dropListId = null;
	/**
	 * False by default, so a box needs no key unless setNeedKey(true) is called.
	 */
	protected boolean needKey = false;

	public String[][] getBoxCoupon() {
		return boxCoupon;
	}

	public int getBoxCrop() {
		return boxCrop;
	}

	public int getBoxGold() {
		return boxGold;
	}

	public int getBoxMine() {
		return boxMine;
	}

	public int getBoxWood() {
		return boxWood;
	}

	public String getDropListId() {
		return dropListId;
	}

	public boolean getNeedKey() {
		return needKey;
	}

	public void setBoxCoupon(String[][] boxCoupon) {
		this.boxCoupon = boxCoupon;
	}

	public void setBoxCrop(int boxCrop) {
		this.boxCrop = boxCrop;
	}

	public void setBoxGold(int boxGold) {
		this.boxGold = boxGold;
	}

	public void setBoxMine(int boxMine) {
		this.boxMine = boxMine;
	}

	public void setBoxWood(int boxWood) {
		this.boxWood = boxWood;
	}

	public void setDropListId(String dropListId) {
		this.dropListId = dropListId;
	}

	public void setNeedKey(boolean needKey) {
		this.needKey = needKey;
	}

}
