/*
 * Listener that hands every event it receives, unchanged, to its profile's onDataUpdateFail; its
 * pre- and post-perform hooks do nothing.
 */
package com.dorrano.users;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

/**
 * 数据更新失败处理器
 */
class DataUpdateFailHandler implements IEventListener {

	final AbstractUserProfile profile;

	DataUpdateFailHandler(AbstractUserProfile inst) {
		this.profile = inst;
	}

	@Override
	public void performEvent(DorraNoEvent event) {
		profile.onDataUpdateFail(event);
	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {
	}

	@Override
	public void prePerformEvent(DorraNoEvent event) {
	}

}
