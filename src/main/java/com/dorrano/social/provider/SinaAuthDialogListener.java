/*
 * Receives Sina login dialog results. Cancel and errors go to the wrapped listener when it is
 * non-null. Completion sets the static SinaHandler.connected flag and hands the bundle to
 * handler.setResult with the stored activity.
 */
package com.dorrano.social.provider;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.dorrano.social.SocialContainer;

class SinaAuthDialogListener implements SocialContainer.XDialogListener {
	private final Activity activity;
	private final SocialContainer.XDialogListener listener;
	final SinaHandler handler;

	SinaAuthDialogListener(SinaHandler handler, SocialContainer.XDialogListener listener, Activity paramActivity) {
		this.handler = handler;
		this.listener = listener;
		this.activity = paramActivity;
	}

	public void onCancel() {
		Log.d("xinlang-authorize", "Login canceled");

		if (this.listener != null)
			this.listener.onCancel();
	}

	public void onComplete(Bundle values) {
		SinaHandler.connected = true;

		// The wrapped listener's onComplete is not called here; the result goes only to setResult,
		// with a null third argument.
		this.handler.setResult(this.activity, values, null);
	}

	public void onException(Exception e) {
		if (this.listener != null)
			this.listener.onException(e);
	}
}
