/*
 * Resource-tile template built on ItemSpec: what a tile produces, the hero experience it gives,
 * its base-level requirement, its gathering interval and an optional linked NPC id. Values are set
 * one field at a time and read back unchanged; no method computes from them.
 */
package model.item.itemspec.cn.x6game.gamedesign.island;

import com.dorrano.items.spec.ItemSpec;

/**
 * 资源地片模版
 * @see com.dorrano.items.spec.ItemSpec
 */
public class Resource extends ItemSpec {

	/**
	 * Every int setting starts at 0, and each setter stores any int as given, zero and negative
	 * included, with no range check.
	 */
	protected int outputTypeId = 0;				// 出产资源标识
	protected int outputValue = 0;				// 出产资源值
	protected int heroExp = 0;					// 英雄经验
	protected int level = 0;					// 基地等级要求
	protected int interval = 0;					// 资源聚集时间间隔
	/**
	 * Stays null until setNpcId is called, so getNpcId returns null for a tile with no linked NPC.
	 */
	protected String npcId = null;				// 关联NPC id
	
	public int getHeroExp() {
		return heroExp;
	}

	public int getInterval() {
		return interval;
	}

	public int getLevel() {
		return level;
	}

	public String getNpcId() {
		return npcId;
	}

	public int getOutputTypeId() {
		return outputTypeId;
	}

	public int getOutputValue() {
		return outputValue;
	}

	public void setHeroExp(int heroExp) {
		this.heroExp = heroExp;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setNpcId(String npcId) {
		this.npcId = npcId;
	}

	public void setOutputTypeId(int outputTypeId) {
		this.outputTypeId = outputTypeId;
	}

	public void setOutputValue(int outputValue) {
		this.outputValue = outputValue;
	}	
}
