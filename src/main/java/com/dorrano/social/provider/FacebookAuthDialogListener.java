/*
 * Turns the com.a.a.a.h_2 dialog callbacks into XDialogListener calls, and records a successful
 * login in the FacebookHandler preference file before passing the Bundle on. The no-argument
 * callback and both exception callbacks are all reported as onCancel. Each forward is skipped when
 * the listener is null.
 */
package com.dorrano.social.provider;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dorrano.social.SocialContainer.XDialogListener;

class FacebookAuthDialogListener implements com.a.a.a.h_2 {

	final FacebookHandler handler;
	private final Activity activity;
	private final XDialogListener listener;

	FacebookAuthDialogListener(FacebookHandler handler, Activity activity,
			XDialogListener dialogListener) {
		this.handler = handler;
		this.activity = activity;
		this.listener = dialogListener;
	}

	@Override
	public void a() {
		if (listener != null)
			listener.onCancel();
	}

	@Override
	public void a(Bundle values) {
		// The "connected" flag is committed before onComplete runs, so code reading it from inside
		// the listener already sees true. It is written even when no listener was given.
		SharedPreferences.Editor editor = activity.getSharedPreferences(
				FacebookHandler.PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean("connected", true);
		editor.commit();
		if (listener != null)
			listener.onComplete(values);
	}

	@Override
	public void a(com.a.a.a.e_2 e) {
		e.printStackTrace();
		if (listener != null)
			listener.onCancel();
	}

	@Override
	public void a(com.a.a.a.i_2 e) {
		e.printStackTrace();
		if (listener != null)
			listener.onCancel();
	}
}
