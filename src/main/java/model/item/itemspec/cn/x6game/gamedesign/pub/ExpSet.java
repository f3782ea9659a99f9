/*
 * Holds an exp value, hourly exp gain, action power and a name color number as plain fields behind
 * getters and setters, with no computation or range checks.
 */
package model.item.itemspec.cn.x6game.gamedesign.pub;

import com.dorrano.items.spec.ItemSpec;

public class ExpSet extends ItemSpec
{

	protected int exp = 0;

	/**
	 * 每小时获得经验
	 */
	protected float expHour = 0;

	/**
	 * 行动力
	 */
	protected int actionPower = 0;

	/**
	 * 名字颜色
	 */
	protected int nameColor = 0;

	/**
	 * 获取行动力
	 * 
	 * @return 行动力
	 */
	public int getActionPower()
	{
		return actionPower;
	}

	/**
	 * 获取名字颜色
	 * 
	 * @return 名字颜色
	 */
	public int getNameColor()
	{
		return nameColor;
	}

	public int getExp()
	{
		return exp;
	}

	public float getExpHour()
	{
		// Kept as a float, unlike the int exp, so an hourly gain can hold fractions such as 1.5.
		return expHour;
	}

	public void setActionPower(int actionPower)
	{
		this.actionPower = actionPower;
	}

	public void setExp(int exp)
	{
		this.exp = exp;
	}

	public void setExpHour(float expHour)
	{
		this.expHour = expHour;
	}

	public void setNameColor(int nameColor)
	{
		this.nameColor = nameColor;
	}
}
