/*
 * Listener that relays each event it is given to the bound profile's onDataUpdateFail without
 * inspecting it; its pre- and post-perform hooks are empty.
 */
package com.dorrano.users;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

class DataUpdateFailRelay implements IEventListener {

	final AbstractUserProfile profile;

	DataUpdateFailRelay(AbstractUserProfile inst) {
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
