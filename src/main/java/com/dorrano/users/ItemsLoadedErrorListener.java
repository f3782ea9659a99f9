/*
 * Listener that, on any event, dispatches a new ITEMS_LOADED_ERROR event with the profile as its
 * target, so the profile's own listeners see the error.
 */
package com.dorrano.users;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

/**
 * 物品加载过程中异常监听
 */
class ItemsLoadedErrorListener implements IEventListener {
	final AbstractUserProfile profile;

	ItemsLoadedErrorListener(AbstractUserProfile inst) {
		this.profile = inst;
	}

	@Override
	public void performEvent(DorraNoEvent event) {
		// The incoming event is discarded and not forwarded.
		profile.dispatchEvent(new DorraNoEvent(
				DorraNoEvent.ITEMS_LOADED_ERROR, profile));
	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {

	}

	@Override
	public void prePerformEvent(DorraNoEvent event) {
	}

}
