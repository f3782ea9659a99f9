/*
 * Holds the four stat values an inlay item template carries, atk, def, agile and force, each
 * starting at 0 and read and written through plain getters and setters.
 */
package model.item.itemspec.cn.x6game.gamedesign.item;

/**
 * 镶嵌道具模版 (inlaid into an item's slots)
 * @see model.item.itemspec.cn.x6game.gamedesign.item.Item
 */
public class InlayItem extends Item {
	protected int atk = 0;
	protected int def = 0;
	protected int agile = 0;
	protected int force = 0;

	public int getAgile() {
		return agile;
	}

	public int getAtk() {
		return atk;
	}

	public int getDef() {
		return def;
	}

	public int getForce() {
		return force;
	}

	public void setAgile(int agile) {
		this.agile = agile;
	}

	public void setAtk(int atk) {
		this.atk = atk;
	}

	public void setDef(int def) {
		this.def = def;
	}

	public void setForce(int force) {
		this.force = force;
	}
}
