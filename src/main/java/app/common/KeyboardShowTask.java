/*
 * Timer task scheduled by InputDialog.scheduleKeyboardShow; it gets the input method service,
 * forces the soft keyboard on, keeps the manager in InputDialog and marks the keyboard as shown.
 */
package app.common;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import gameEngine.GameActivity;

import java.util.TimerTask;

class KeyboardShowTask extends TimerTask {
		@Override
		public void run() {
			InputDialog.inputMethodManager = (InputMethodManager) GameActivity.instance
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			InputDialog.inputMethodManager.toggleSoftInput(
					InputMethodManager.SHOW_FORCED,
					InputMethodManager.HIDE_IMPLICIT_ONLY);
			InputDialog.keyboardShown = true;
		}
	}
