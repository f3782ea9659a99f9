/*
 * Starts a social login of the given type through SocialContainer, with a SocialDialogListener.
 * Any exception is printed and not rethrown.
 */
package gameEngine;

import com.dorrano.social.SocialContainer;
import social.SocialDialogListener;

class SnsLoginRunnable implements Runnable {
	final GameActivity activity;
	private final int loginType;
	SnsLoginRunnable(GameActivity activity, int loginType) {
		this.activity = activity;
		this.loginType = loginType;
	}
	public void run() {
		try {
			SocialContainer.instance().loginToSns(GameActivity.instance,
					new SocialDialogListener(), loginType);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
