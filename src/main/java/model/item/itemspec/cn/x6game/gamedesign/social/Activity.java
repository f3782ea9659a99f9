/*
 * Holds a number and a prize given as one string, with plain getters and setters and no parsing of
 * the prize.
 */
package model.item.itemspec.cn.x6game.gamedesign.social;

import com.dorrano.items.spec.ItemSpec;

public class Activity extends ItemSpec
{

	protected int number = 0;

	protected String prize = null;

	public int getNumber()
	{
		return number;
	}

	public String getPrize()
	{
		return prize;
	}

	public void setNumber(int number)
	{
		this.number = number;
	}

	public void setPrize(String prize)
	{
		this.prize = prize;
	}
}
