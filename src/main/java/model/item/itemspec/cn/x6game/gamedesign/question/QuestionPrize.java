/*
 * Holds a prize made of item ids with counts, gold and experience, stored and returned exactly as
 * given.
 */
package model.item.itemspec.cn.x6game.gamedesign.question;

import com.dorrano.items.spec.ItemSpec;

public class QuestionPrize extends ItemSpec
{
	/**
	 * 第一个数组是物品id
	 * 
	 * 第二个数组是个数
	 */
	protected String[][] items = (String[][]) null;

	protected int gold = 0;

	/**
	 * 经验
	 */
	protected int exp = 0;

	/**
	 * 获取经验
	 * 
	 * @return 经验
	 */
	public int getExp()
	{
		return exp;
	}

	public int getGold()
	{
		return gold;
	}

	public String[][] getItems()
	{
		// Returns the stored array itself, null until setItems runs; counts stay strings like the
		// ids.
		return items;
	}

	public void setExp(int exp)
	{
		this.exp = exp;
	}

	public void setGold(int gold)
	{
		this.gold = gold;
	}

	public void setItems(String[][] items)
	{
		this.items = items;
	}
}
