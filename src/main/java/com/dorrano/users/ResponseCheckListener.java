/*
 * Listener that checks a remote response: missing data is reported through the profile's
 * onDataUpdateFail, otherwise the event is passed to the profile's loadOkCallback.
 */
package com.dorrano.users;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.net.Remoting;

class ResponseCheckListener implements IEventListener {
	
	final AbstractUserProfile profile;

	ResponseCheckListener(AbstractUserProfile inst) {
		this.profile = inst;
	}

	@Override
	public void performEvent(DorraNoEvent event) {
		if (((Remoting) event.getTarget()).response.getData() == null) {
			profile.onDataUpdateFail(event);
		} else if (profile.loadOkCallback != null) {
			profile.loadOkCallback.performEvent(event);
		}
	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {
	}

	@Override
	public void prePerformEvent(DorraNoEvent event) {
	}

}
