/*
 * Island template built on ItemSpec: a building-unit count and a master-island flag, each kept in
 * a field and read or written through plain getters and setters.
 */
package model.item.itemspec.cn.x6game.gamedesign.island;

import com.dorrano.items.spec.ItemSpec;

/**
 * 岛(岛屿)模版
 * @see com.dorrano.items.spec.ItemSpec
 */
public class Island extends ItemSpec {

	protected int maxBuilding = 0;			// 可建设单位
	/**
	 * Starts false, so an island is not the master island unless setIsMaster(true) is called.
	 */
	protected boolean isMaster = false;		// 主岛

	public boolean getIsMaster() {
		return isMaster;
	}

	public int getMaxBuilding() {
		return maxBuilding;
	}

	public void setIsMaster(boolean isMaster) {
		this.isMaster = isMaster;
	}

	public void setMaxBuilding(int maxBuilding) {
		this.maxBuilding = maxBuilding;
	}

}
