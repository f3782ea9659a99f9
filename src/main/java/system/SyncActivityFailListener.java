/*
 * Handles a failed SyncActivityAction. It logs the failure message to standard output and to the
 * Android debug log, and updates the game loop's readiness flags.
 */
package system;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameLoop;

class SyncActivityFailListener implements IEventListener {
	final SyncActivityAction action;

	SyncActivityFailListener(final SyncActivityAction _action) {
		this.action = _action;
	}

	public void prePerformEvent(final DorraNoEvent event) {
	}

	public void performEvent(final DorraNoEvent event) {
		// The failure event must be an ActionEvent, or the cast throws ClassCastException and
		// neither readiness flag is set.
		ActionEvent eventa = (ActionEvent) event;

		System.out.println(getClass().getName() + "失败");
		System.out.println(getClass().getName() + " 失败原因: " + eventa.getMessage());
		
		// resourcesReady ends true on both outcomes, so registerOk alone tells failure from
		// success.
		GameLoop.registerOk = false;
		// 也标记资源OK了
		GameLoop.resourcesReady = true;
		Log.d("action", "SyncActivityAction fail reason = "+eventa.getMessage());
	}

	public void postPerformEvent(final DorraNoEvent event) {
	}
}
