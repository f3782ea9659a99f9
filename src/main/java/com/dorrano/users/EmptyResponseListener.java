/*
 * Listener that reports a data update failure to the profile only when the remote response carried
 * no data; a non-null payload is ignored.
 */
package com.dorrano.users;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.net.Remoting;

class EmptyResponseListener implements IEventListener {

	final AbstractUserProfile profile;

	EmptyResponseListener(AbstractUserProfile inst) {
		this.profile = inst;
	}

	@Override
	public void performEvent(DorraNoEvent event) {
		// The event target must be a Remoting, or the cast throws ClassCastException.
		if (((Remoting) event.getTarget()).response.getData() == null) {
			profile.onDataUpdateFail(event);
		}
	}

	@Override
	public void postPerformEvent(DorraNoEvent event) {
	}

	@Override
	public void prePerformEvent(DorraNoEvent event) {
	}

}
