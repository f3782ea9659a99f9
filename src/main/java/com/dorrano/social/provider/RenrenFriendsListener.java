/*
 * Parses a Renren JSON array response into UserInfo objects, filled in array order by
 * handler.parseJSON, and delivers the list through onComplete. RenrenError reaches onException,
 * and the Throwable overload is empty.
 */
package com.dorrano.social.provider;

import com.renren.api.connect.android.RequestListener;
import com.renren.api.connect.android.exception.RenrenError;
import com.dorrano.social.SocialContainer;
import com.dorrano.social.services.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RenrenFriendsListener implements RequestListener {
	private final SocialContainer.XRequestListener listener;
	final RenrenHandler handler;

	RenrenFriendsListener(RenrenHandler handler, SocialContainer.XRequestListener listener) {
		this.handler = handler;
		this.listener = listener;
	}

	public void a(RenrenError e) {
		this.listener.onException(e);
	}

	public void a(Throwable e) {
	}

	public void a(String response) {
		List friendslist = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(response);

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject JSONObject = jsonArray.getJSONObject(i);

				UserInfo info = new UserInfo();
				this.handler.parseJSON(info, JSONObject.toString());

				friendslist.add(info);
			}

			// Runs only after every element parsed; "[]" yields an empty list that is still
			// delivered.
			this.listener.onComplete(friendslist);
		} catch (JSONException e) {
			// Any JSONException drops the whole result, and the listener gets no callback.
			e.printStackTrace();
		}
	}
}
