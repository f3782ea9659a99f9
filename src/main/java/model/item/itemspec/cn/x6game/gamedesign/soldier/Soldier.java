package model.item.itemspec.cn.x6game.gamedesign.soldier;

import com.dorrano.items.spec.ItemSpec;

/**
 * Every stat defaults to zero and the setters store any int, so an unset spec has zero gold, crop
 * and stats.
 */
public class Soldier extends ItemSpec
{

	/**
	 * 兵种
	 */
	protected int careerId = 0;

	/**
	 * 攻击力
	 */
	protected int atk = 0;

	/**
	 * 防御力
	 */
	protected int def = 0;

	/**
	 * 强度
	 */
	protected int force = 0;

	/**
	 * 速度
	 */
	protected int speed = 0;

	/**
	 * 射程
	 */
	protected int fireAway = 0;

	/**
	 * 机动
	 */
	protected int agile = 0;

	/**
	 * 金币
	 */
	protected int gold = 0;

	/**
	 * 粮食
	 */
	protected int crop = 0;

	/**
	 * 机动
	 * 
	 * @return 机动
	 */
	public int getAgile()
	{
		return agile;
	}

	/**
	 * 攻击力
	 * 
	 * @return 攻击力
	 */
	public int getAtk()
	{
		return atk;
	}

	/**
	 * 兵种ID
	 * 
	 * @return 兵种ID
	 */
	public int getCareerId()
	{
		return careerId;
	}

	/**
	 * 粮食
	 * 
	 * @return 粮食
	 */
	public int getCrop()
	{
		return crop;
	}

	/**
	 * 防御力
	 * 
	 * @return 防御力
	 */
	public int getDef()
	{
		return def;
	}

	/**
	 * 射程
	 * 
	 * @return 射程
	 */
	public int getFireAway()
	{
		return fireAway;
	}

	/**
	 * 强度
	 * 
	 * @return 强度
	 */
	public int getForce()
	{
		return force;
	}

	/**
	 * 金币
	 * 
	 * @return 金币
	 */
	public int getGold()
	{
		return gold;
	}

	/**
	 * 速度
	 * 
	 * @return 速度
	 */
	public int getSpeed()
	{
		return speed;
	}

	public void setAgile(int agile)
	{
		this.agile = agile;
	}

	public void setAtk(int atk)
	{
		this.atk = atk;
	}

	/**
	 * careerId is a single int here, while NPCGroup keeps its careers as an untyped list.
	 */
	public void setCareerId(int careerId)
	{
		this.careerId = careerId;
	}

	public void setCrop(int crop)
	{
		this.crop = crop;
	}

	public void setDef(int def)
	{
		this.def = def;
	}

	public void setFireAway(int fireAway)
	{
		this.fireAway = fireAway;
	}

	public void setForce(int force)
	{
		this.force = force;
	}

	public void setGold(int gold)
	{
		this.gold = gold;
	}

	public void setSpeed(int speed)
	{
		this.speed = speed;
	}
}
