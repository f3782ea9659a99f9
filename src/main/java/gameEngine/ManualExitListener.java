package gameEngine;

import android.content.DialogInterface;

/**
 * Exits the app when the dialog button is clicked, then clears the activity's keepRunning flag.
 */
class ManualExitListener implements DialogInterface.OnClickListener {
	final GameActivity activity;
	ManualExitListener(GameActivity activity) {
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		System.out.println("手动退出");
		GameActivity.instance.exitApp();
		activity.keepRunning = false;
	}
}
