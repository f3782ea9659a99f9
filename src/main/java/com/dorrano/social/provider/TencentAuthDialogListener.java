/*
 * Forwards Tencent login dialog results to the wrapped listener, which must be non-null since no
 * call checks it. Completion first sets the static TecentHandler.connected flag, then calls
 * handler.setResult with a new Intent, and only then forwards the bundle to onComplete.
 */
package com.dorrano.social.provider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrano.social.SocialContainer;

class TencentAuthDialogListener implements SocialContainer.XDialogListener {
	final TecentHandler handler;
	private final Activity activity;
	private final SocialContainer.XDialogListener listener;

	TencentAuthDialogListener(TecentHandler handler, Activity activity, SocialContainer.XDialogListener listener) {
		this.handler = handler;
		this.activity = activity;
		this.listener = listener;
	}

	public void onCancel() {
		this.listener.onCancel();
	}

	public void onComplete(Bundle values) {
		TecentHandler.connected = true;
		this.handler.setResult(this.activity, values, new Intent());
		this.listener.onComplete(values);
	}

	public void onException(Exception e) {
		this.listener.onException(e);
	}
}
