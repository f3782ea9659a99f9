/*
 * Holds an NPC group's combat data: a careers list, level, fight strength, fight time, experience
 * and hero experience values, and a drop list id. Every member is a field with a plain getter and
 * setter, so each value is only what a setter last stored or the field default.
 */
package model.item.itemspec.cn.x6game.gamedesign.npc;

import com.dorrano.items.spec.ItemSpec;

import java.util.ArrayList;
import java.util.List;

public class NPCGroup extends ItemSpec
{

	/**
	 * Starts as an empty raw list; setCareers may replace it with any list, including null, and
	 * getCareers returns the live object.
	 */
	protected List careers = new ArrayList();

	/**
	 * 战斗时间
	 */
	protected int spendTime = 0;

	/**
	 * 武将经验
	 */
	protected int heroExp = 0;

	/**
	 * NPC的等级
	 */
	protected int level = 0;

	/**
	 * 战斗力
	 */
	protected int fightStrength = 0;

	/**
	 * 掉落物品表ID
	 */
	protected String dropListId = null;

	/**
	 * 经验
	 */
	protected int exp = 0;

	public List getCareers()
	{
		return careers;
	}

	/**
	 * 获取掉落物品表ID
	 * 
	 * @return 掉落物品表ID
	 */
	public String getDropListId()
	{
		return dropListId;
	}

	/**
	 * 获取经验
	 * 
	 * @return 经验
	 */
	public int getExp()
	{
		return exp;
	}

	/**
	 * 获取战斗力
	 * 
	 * @return 战斗力
	 */
	public int getFightStrength()
	{
		return fightStrength;
	}

	/**
	 * 获取武将经验
	 * 
	 * @return 武将经验
	 */
	public int getHeroExp()
	{
		return heroExp;
	}

	/**
	 * 获取NPC的等级
	 * 
	 * @return NPC的等级
	 */
	public int getLevel()
	{
		return level;
	}

	/**
	 * 获取战斗时间
	 * 
	 * @return 战斗时间
	 */
	public int getSpendTime()
	{
		return spendTime;
	}

	public void setCareers(List careers)
	{
		this.careers = careers;
	}

	public void setDropListId(String dropListId)
	{
		// Stored as a string id only; nothing here checks that the referenced drop list exists.
		this.dropListId = dropListId;
	}

	public void setExp(int exp)
	{
		this.exp = exp;
	}

	public void setFightStrength(int fightStrength)
	{
		this.fightStrength = fightStrength;
	}

	public void setHeroExp(int heroExp)
	{
		this.heroExp = heroExp;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public void setSpendTime(int spendTime)
	{
		this.spendTime = spendTime;
	}
}
