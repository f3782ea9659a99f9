/*
 * Handles a failed HeartbeatAction by clearing isDoingAction only. beatTime is left as it was, so
 * the previous due time still applies.
 */
package system;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

class HeartbeatFailListener implements IEventListener {
    final HeartbeatAction action;

    HeartbeatFailListener(final HeartbeatAction _action) {
	this.action = _action;
    }

    public void prePerformEvent(final DorraNoEvent event) {
    }

    public void performEvent(final DorraNoEvent event) {
    	HeartbeatAction.isDoingAction = false;
	}

    public void postPerformEvent(final DorraNoEvent event) {
    }
}
