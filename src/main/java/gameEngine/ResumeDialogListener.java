package gameEngine;

import android.content.DialogInterface;

/**
 * Sets the activity's keepRunning flag when the dialog button is clicked.
 */
class ResumeDialogListener implements DialogInterface.OnClickListener {
	final GameActivity activity;
	ResumeDialogListener(GameActivity activity) {
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		activity.keepRunning = true;
	}
}
