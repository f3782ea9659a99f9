/*
 * Event listener for a finished reload that marks the owner's slot as done in GameLoop's flag
 * arrays.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

/**
 * 监听数据加载成功完成
 */
class ReloadListener implements IEventListener {

	final ItemsLoader2 owner;

	ReloadListener(ItemsLoader2 owner) {
		this.owner = owner;
	}

	@Override
	public void performEvent(DorraNoEvent e) {

		System.out.println(" Collection reload " + owner.flag);

		GameLoop.pendingFlags[owner.flag] = true;
		GameLoop.loadFlags[owner.flag] = false;

		// Slot 9 also refreshes the island's fight list and auto boat.
		if (owner.flag == 9) {
			IslandScene.refreshFightList();
			IslandScene.initAutoBoat();
		}
	}

	@Override
	public void prePerformEvent(DorraNoEvent e) {
	}

	@Override
	public void postPerformEvent(DorraNoEvent e) {
	}
}
