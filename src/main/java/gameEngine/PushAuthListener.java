/*
 * Authentication callback whose result is ignored.
 */
package gameEngine;

import com.lenovo.leos.push.PsAuthenServiceL;

/**
 * onFinished has an empty body, so it discards both the outcome and the message.
 */
class PushAuthListener implements PsAuthenServiceL.OnAuthenListener {

	public void onFinished(boolean authentic, String message) {

	}

}
