/*
 * Equipment template extending Item: a port id, attack, defence, agility, force, hole count and
 * career id. Each is an int that starts at 0 and passes unchanged through its setter and getter.
 */
package model.item.itemspec.cn.x6game.gamedesign.item;

/**
 * 装备模版
 * @see model.item.itemspec.cn.x6game.gamedesign.item.Item
 */
public class Equipment extends Item {

	protected int portId = 0;
	protected int atk = 0;
	protected int def = 0;
	protected int agile = 0;
	protected int force = 0;
	/**
	 * Stored as given with no lower or upper bound, so zero or negative values are kept.
	 */
	protected int hole = 0;
	protected int careerId = 0;

	public int getAgile() {
		return agile;
	}

	public int getAtk() {
		return atk;
	}

	public int getCareerId() {
		return careerId;
	}

	public int getDef() {
		return def;
	}

	public int getForce() {
		return force;
	}

	public int getHole() {
		return hole;
	}

	public int getPortId() {
		return portId;
	}

	public void setAgile(int agile) {
		this.agile = agile;
	}

	public void setAtk(int atk) {
		this.atk = atk;
	}

	public void setCareerId(int careerId) {
		this.careerId = careerId;
	}

	public void setDef(int def) {
		this.def = def;
	}

	public void setForce(int force) {
		this.force = force;
	}

	public void setHole(int hole) {
		this.hole = hole;
	}

	public void setPortId(int portId) {
		this.portId = portId;
	}
	
}
