/*
 * Shop entry that keeps its own item id, sale counts and a price list of money-type rows, and
 * looks up the item spec when asked. Name, icon and description are read from that spec each time,
 * so they are null when the id is empty or the lookup gives null.
 */
package gameEngine;

import com.dorrano.items.owned.OwnedItem;

import cn.belranex.common.island.MoneyType;
import cn.belranex.common.util.StringUtil;

import model.item.itemspec.cn.x6game.gamedesign.item.Item;

public class ShopItem extends OwnedItem {
	private int category;
	private boolean isnew;
	private String itemId;
	// 每项表示一个单价
	// [i][0] - MoneyType序号
	// [i][1] - MoneyType的购买价格
	private int[][] money;
	private boolean push;
	// 最高购买数量
	private int sellMax;
	//已经购买的数量
	private int sellNum;
	private int shopId;

	public ShopItem(String itemId) {
		super(itemId);
	}

	public int getCategory() {
		return category;
	}

	/**
	 * 商品描述
	 */
	public String getDescription() {

		Item item = getItem();
		return item != null ? item.getDescription() : null;
	}

	public String getIcon() {

		Item item = getItem();
		return item != null ? item.getIcon() : null;
	}

	public boolean getIsnew() {
		return isnew;
	}

	public Item getItem() {

		// Resolved on every call rather than cached.
		return StringUtil.isEmpty(itemId) ? null : (Item) FightReportUtil.getItemSpec2(itemId);
	}

	@Override
	public String getItemId() {
		return itemId;
	}

	public int[][] getMoney() {
		return money;
	}

	public int getMoneyTypeIndex(MoneyType ty) {

		int mt = ty.ordinal();

		// Linear scan returning the first row whose ordinal matches; money must be set first,
		// since a null array throws here. With {{0,100},{2,50}}, a type of ordinal 2 gives index
		// 1.
		for (int i = 0; i < money.length; i++) {
			if (money[i][0] == mt) {
				return i;
			}
		}

		return -1;
	}

	public String getName() {
		Item item = getItem();
		return item != null ? item.getName() : null;
	}

	public int getPriceInMoneyType(MoneyType ty) {

		int i = getMoneyTypeIndex(ty);

		// -1 also marks a missing type; with the rows above, ordinal 2 gives a price of 50 and
		// ordinal 1 returns -1.
		return i >= 0 ? money[i][1] : -1;
	}

	public boolean getPush() {
		return push;
	}

	public int getSellMax() {
		return sellMax;
	}

	public int getSellNum() {
		return sellNum;
	}

	public int getShopId() {
		return shopId;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setIsnew(boolean isnew) {
		this.isnew = isnew;
	}

	@Override
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setMoney(int[][] money) {
		this.money = money;
	}

	public void setPush(boolean push) {
		this.push = push;
	}

	public void setSellMax(int sellMax) {
		this.sellMax = sellMax;
	}

	public void setSellNum(int sellNum) {
		this.sellNum = sellNum;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public boolean testContainMoneyType(MoneyType ty) {

		return getMoneyTypeIndex(ty) >= 0;
	}
}
