/*
 * Runnable that loads owner.items with the owner's load and refresh listeners.
 */
package gameEngine;

/**
 * 加载任务
 */
class LoadTask implements Runnable {

	final ItemsLoader2 owner;

	LoadTask(ItemsLoader2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		owner.items.load(owner.loadListener, owner.refreshListener);
	}
}
