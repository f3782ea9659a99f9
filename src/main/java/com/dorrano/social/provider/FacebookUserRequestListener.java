/*
 * Builds a platform-2 UserInfo from a JSON object response and returns it through onComplete. The
 * remaining callbacks forward an exception or a cancel, and all of them skip a null listener.
 */
package com.dorrano.social.provider;

import com.dorrano.social.SocialContainer.XRequestListener;
import com.dorrano.social.services.UserInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookUserRequestListener implements com.a.a.a.d_2 {

	private final XRequestListener listener;
	final FacebookHandler handler;

	FacebookUserRequestListener(FacebookHandler handler,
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
		// Fields are copied in order, and the first missing or mistyped key stops the rest, but
		// the partial object is still delivered. Because platform is set right after id, a
		// response without "locale" gives name, uid and platform 2 only. Unparsable JSON fails
		// before the UserInfo exists, so onComplete receives null.
		try {
			jsonObj = new JSONObject(resp);
			userInfo = new UserInfo();
			userInfo.setName(jsonObj.getString("name"));
			userInfo.setUid(jsonObj.getString("id"));
			userInfo.setPlatform(2);
			userInfo.setLanguage(jsonObj.getString("locale"));
			userInfo.setSex(jsonObj.getString("gender"));
			userInfo.setUrl(jsonObj.getString("link"));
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
