/*
 * Stores an array of NPC group ids and wood, mine and crop amounts, read and replaced through
 * plain accessors with no checks or copying.
 */
package model.item.itemspec.cn.x6game.gamedesign.npc;

import com.dorrano.items.spec.ItemSpec;

public class FightDragon extends ItemSpec
{

	/**
	 * Null until setNpcGroupId runs; the getter hands back this same array.
	 */
	protected String[] npcGroupId = null;

	protected int wood = 0;
	
	protected int mine = 0;
	
	protected int crop = 0;
	
	public int getCrop()
	{
		return crop;
	}

	public int getMine()
	{
		return mine;
	}

	public String[] getNpcGroupId()
	{
		return npcGroupId;
	}

	public int getWood()
	{
		return wood;
	}

	public void setCrop(int crop)
	{
		this.crop = crop;
	}

	public void setMine(int mine)
	{
		this.mine = mine;
	}

	public void setNpcGroupId(String[] npcGroupId)
	{
		this.npcGroupId = npcGroupId;
	}

	public void setWood(int wood)
	{
		this.wood = wood;
	}
}
