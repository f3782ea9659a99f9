/*
 * Event listener for a failed reload that marks the owner's slot in GameLoop's flag arrays; the
 * pre and post hooks do nothing.
 */
package gameEngine;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

/**
 * 监听数据加载失败
 */
class ReloadErrorListener implements IEventListener {

	final ItemsLoader2 owner;

	ReloadErrorListener(ItemsLoader2 owner) {
		this.owner = owner;
	}

	@Override
	public void performEvent(DorraNoEvent e) {

		System.out.println(" Collection reloadError");

		GameLoop.pendingFlags[owner.flag] = true;
		// Unlike ReloadListener, this leaves loadFlags set to true.
		GameLoop.loadFlags[owner.flag] = true;
	}

	@Override
	public void prePerformEvent(DorraNoEvent e) {
	}

	@Override
	public void postPerformEvent(DorraNoEvent e) {
	}
}
