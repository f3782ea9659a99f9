/*
 * Handles a failed SyncMacAction by logging the failure and its message to standard output. Unlike
 * the loading-dialog listeners, it changes no shared flags.
 */
package system;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

class SyncMacFailListener implements IEventListener {
	final SyncMacAction action;

	SyncMacFailListener(final SyncMacAction _action) {
		this.action = _action;
	}

	public void prePerformEvent(final DorraNoEvent event) {
	}

	public void performEvent(final DorraNoEvent event) {
		// The failure event must be an ActionEvent, or the cast throws ClassCastException before
		// anything is logged.
		ActionEvent eventa = (ActionEvent) event;
		System.out.println(getClass().getName() + "失败");
		System.out.println(getClass().getName() + " 失败原因: " + eventa.getMessage());
	}

	public void postPerformEvent(final DorraNoEvent event) {
	}
}
