/*
 * Parses a single JSON object response into a platform-2 UserInfo and delivers it through
 * onComplete. It copies name, id, locale, gender, link and the integer "timezone", stored as a
 * string. The other four callbacks forward their exception to onException, or a cancel to
 * onCancel, and each is skipped when the listener is null.
 */
package com.dorrano.social.provider;

import com.dorrano.social.SocialContainer.XRequestListener;
import com.dorrano.social.services.UserInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookProfileRequestListener implements com.a.a.a.d_2 {

	private final XRequestListener listener;
	final FacebookHandler handler;

	FacebookProfileRequestListener(FacebookHandler handler,
			XRequestListener requestListener) {
		this.handler = handler;
		this.listener = requestListener;
	}

	@Override
	public void a(IOException e, Object state) {
		if (listener != null)
			listener.onException(e);
	}

	@Override
	public void a(String resp, Object state) {
		JSONObject jsonObj = null;
		UserInfo userInfo = null;
		// Platform is set after "link". A missing "name", "id", "locale", "gender" or "link"
		// therefore leaves platform and timezone unset, and that partial UserInfo still reaches
		// onComplete. Invalid JSON yields null.
		try {
			jsonObj = new JSONObject(resp);
			userInfo = new UserInfo();
			userInfo.setName(jsonObj.getString("name"));
			userInfo.setUid(jsonObj.getString("id"));
			userInfo.setLanguage(jsonObj.getString("locale"));
			userInfo.setSex(jsonObj.getString("gender"));
			userInfo.setUrl(jsonObj.getString("link"));
			userInfo.setPlatform(2);
			// getInt also accepts a numeric string, so "timezone": "-5" and -5 both store "-5". A
			// non-numeric value throws and leaves timezone unset.
			userInfo.setTimezone(String.valueOf(jsonObj.getInt("timezone")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (listener != null)
			listener.onComplete(userInfo);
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
