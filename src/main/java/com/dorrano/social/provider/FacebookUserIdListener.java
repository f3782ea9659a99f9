/*
 * Handles the reply to the "me" request started by FacebookUserIdThread. On success it builds a
 * payload from the user id and an app id, stores it on the handler's shared sdkEvent and
 * dispatches that event through SocialContainer. Every failure overload only logs the message.
 */
package com.dorrano.social.provider;

import android.util.Log;

import com.a.a.a.d_2;
import com.a.a.a.i_2;
import com.dorrano.social.SocialContainer;
import com.dorrano.social.sgdp.GameConfig;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookUserIdListener implements d_2 {
	final FacebookUserIdThread thread;

	FacebookUserIdListener(FacebookUserIdThread thread) {
		this.thread = thread;
	}

	public void a(i_2 e, Object state) {
		Log.e("Get-Id error", e.getMessage());
	}

	public void a(FileNotFoundException e, Object state) {
		Log.e("Get-Id error", e.getMessage());
	}

	public void a(IOException e, Object state) {
		Log.e("Get-Id error", e.getMessage());
	}

	public void a(String response, Object state) {
		try {
			JSONObject json = new JSONObject(response);

			// The payload is built by concatenation, so keys and values are unquoted; for example,
			// id 42 and app id 7 give {fbUserId:42,fbAppId:7}.
			String data = "{" + "fbUserId:" + json.getString("id") + "," + "fbAppId:" + GameConfig.instance().getSNSAppId(2)
					+ "}";

			// sdkEvent belongs to the handler, so each reply overwrites its data before dispatch.
			this.thread.handler.sdkEvent.setData(data);

			SocialContainer.instance().dispatchEvent(this.thread.handler.sdkEvent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void a(MalformedURLException e, Object state) {
		Log.e("Get-Id error", e.getMessage());
	}
}
