/*
 * Listener that counts finished item-collection loads on the profile and dispatches ITEMS_LOADED
 * once every collection in itemsBulk has loaded.
 */
package com.dorrano.users;

import com.dorrano.core.DorraNo;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;

/**
 * 物品加载事件监听
 */
class ItemsLoadedListener implements IEventListener {

	final AbstractUserProfile profile;

	ItemsLoadedListener(AbstractUserProfile inst) {
		this.profile = inst;
	}

	@Override
	public void performEvent(DorraNoEvent event) {
		// In memory tension mode the collections load one at a time. With three collections, the
		// first callback makes the count 1 and starts index 1, the second starts index 2, and the
		// third reaches 3 and dispatches.
		profile._itemsLoaded++;
		// 检测是否全部物品集合加载完成
		if (profile._itemsLoaded == profile.itemsBulk.size()) {
			profile.dispatchEvent(new DorraNoEvent(
					DorraNoEvent.ITEMS_LOADED, profile));
		} else if (DorraNo.memoryTensionMode) {
			((ItemsCollection) profile.itemsBulk.get(profile._itemsLoaded)).load(
					profile.itemsLoadedListener, profile.itemsLoadErrorListener);
		}
	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {
	}

	@Override
	public void prePerformEvent(DorraNoEvent event) {
	}
}
