package com.dorrano.social.provider;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.dorrano.social.SocialContainer;

/**
 * Cancel and errors go to handler.dialogListener, which is read at each call. Completion goes only
 * through setResult, with a null third argument.
 */
class TwitterAuthDialogListener implements SocialContainer.XDialogListener {
	final TwitterHandler handler;
	private final Activity activity;

	TwitterAuthDialogListener(TwitterHandler handler, Activity activity) {
		this.handler = handler;
		this.activity = activity;
	}

	public void onCancel() {
		Log.d("twitter-authorize", "Login canceled");
		this.handler.dialogListener.onCancel();
	}

	public void onComplete(Bundle values) {
		this.handler.setResult(this.activity, values, null);
	}

	public void onException(Exception e) {
		this.handler.dialogListener.onException(e);
	}
}
