/*
 * Converts each object in a Renren JSON array response into a UserInfo through handler.parseJSON,
 * collects them in order and passes the list to onComplete. RenrenError is forwarded to
 * onException, and the Throwable overload ignores its argument.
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

class RenrenUserListForwarder implements RequestListener {
	private final SocialContainer.XRequestListener listener;
	final RenrenHandler handler;

	RenrenUserListForwarder(RenrenHandler handler, SocialContainer.XRequestListener listener) {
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

			// Reached only when every element parsed; an empty array delivers an empty list.
			this.listener.onComplete(friendslist);
		} catch (JSONException e) {
			// On a parse failure the listener hears nothing, and the items built so far are
			// discarded.
			e.printStackTrace();
		}
	}
}
