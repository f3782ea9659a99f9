/*
 * Turns a JSON response holding a "data" array into a list of UserInfo, one per element. Each
 * entry carries the element's "name" and "id" and platform 2, and the list goes to the
 * XRequestListener. The error callbacks forward their exception, or a cancel, and skip a null
 * listener.
 */
package com.dorrano.social.provider;

import com.dorrano.social.SocialContainer.XRequestListener;
import com.dorrano.social.services.UserInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FacebookFriendsListener implements com.a.a.a.d_2 {

	final FacebookHandler handler;
	private final XRequestListener listener;

	FacebookFriendsListener(FacebookHandler handler, XRequestListener requestListener) {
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
		JSONObject jsonObject = null;
		// Starting from an empty array means unparsable JSON or a missing "data" key yields an
		// empty list passed to onComplete, not a failure.
		JSONArray jsonArray = new JSONArray();
		try {
			jsonObject = new JSONObject(resp);
			jsonArray = jsonObject.getJSONArray("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonArray == null) {
			listener.onComplete("");
			return;
		}
		UserInfo userInfo = null;
		List<UserInfo> userInfoList = new ArrayList<UserInfo>();
		for (int i = 0; i < jsonArray.length(); i++) {
			userInfo = new UserInfo();
			try {
				JSONObject json = jsonArray.getJSONObject(i);
				userInfo.setName(json.getString("name"));
				userInfo.setUid(json.getString("id"));
				userInfo.setPlatform(2);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// An element that fails part way is still added, partly filled. For example,
			// {"name":"Ann"} with no "id" keeps only the name and gets no platform.
			userInfoList.add(userInfo);
		}
		if (listener != null)
			listener.onComplete(userInfoList);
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
