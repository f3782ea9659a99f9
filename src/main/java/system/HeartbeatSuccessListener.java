/*
 * Handles a successful HeartbeatAction. It schedules the next beat on the server clock and clears
 * the in-progress flag.
 */
package system;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.GameLoop;

class HeartbeatSuccessListener implements IEventListener {
	final HeartbeatAction action;

	HeartbeatSuccessListener(final HeartbeatAction _action) {
		this.action = _action;
	}

	public void prePerformEvent(final DorraNoEvent event) {
	}

	public void performEvent(final DorraNoEvent event) {
		// Next heartbeat is due 14 minutes from now
		HeartbeatAction.beatTime = GameLoop.serverNow() + 840000L;
		// The flag is cleared after beatTime is updated, so the new due time is already in place
		// when the flag drops.
		HeartbeatAction.isDoingAction = false;
	}

	public void postPerformEvent(final DorraNoEvent event) {
	}
}
