/*
 * Handles a failed ExchangeCodeAction. It logs the failure, its message and an extra
 * exchange-failed line to standard output, then marks the dialog loading as finished and failed.
 */
package system;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class ExchangeCodeFailListener implements IEventListener {
    final ExchangeCodeAction action;

    ExchangeCodeFailListener(final ExchangeCodeAction _action) {
	this.action = _action;
    }

    public void prePerformEvent(final DorraNoEvent event) {
    }

    public void performEvent(final DorraNoEvent event) {
		// The failure event must be an ActionEvent, or the cast throws ClassCastException before
		// either flag changes.
		ActionEvent eventa = (ActionEvent) event;
		System.out.println(getClass().getName() + "失败");
		System.out.println(getClass().getName() + " 失败原因: " + eventa.getMessage());
		System.out.println("兑换失败555555555");
		// The outcome is written before loadingActive is cleared, so it is already set when
		// loading is shown as over.
		GameDialogs.loadingSucceeded = false;
		GameDialogs.loadingActive = false;
    }

    public void postPerformEvent(final DorraNoEvent event) {
    }
}
