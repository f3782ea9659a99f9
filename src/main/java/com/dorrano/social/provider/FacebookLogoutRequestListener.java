/*
 * Completes a logout request. On a successful response it deletes the "connected" key from the
 * FacebookHandler preference file, then passes the raw response to the XRequestListener. The
 * exception and cancel callbacks only forward to the listener, so a failed request leaves the
 * stored flag in place. The preference is cleared even when the listener is null.
 */
package com.dorrano.social.provider;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.dorrano.social.SocialContainer.XRequestListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class FacebookLogoutRequestListener implements com.a.a.a.d_2 {

	final FacebookHandler handler;
	private final XRequestListener listener;
	private final Activity activity;

	FacebookLogoutRequestListener(FacebookHandler handler, Activity activity,
			XRequestListener requestListener) {
		this.handler = handler;
		this.activity = activity;
		this.listener = requestListener;
	}

	@Override
	public void a(String resp, Object state) {
		SharedPreferences.Editor editor = activity.getSharedPreferences(
				FacebookHandler.PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
		editor.remove("connected");
		editor.commit();
		if (listener != null)
			listener.onComplete(resp);
	}

	@Override
	public void a(IOException e, Object state) {
		if (listener != null)
			listener.onException(e);
	}

	@Override
	public void a(FileNotFoundException e, Object state) {
		if (listener != null)
			listener.onException(e);
	}

	@Override
	public void a(MalformedURLException e, Object state) {
		if (listener != null)
			listener.onException(e);
	}

	@Override
	public void a(com.a.a.a.i_2 e, Object state) {
		if (listener != null)
			listener.onCancel();
	}

}
