package com.dorrano.social.provider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renren.api.connect.android.AsyncRenren;
import com.renren.api.connect.android.Renren;
import com.dorrano.social.SocialConfig;
import com.dorrano.social.SocialContainer;
import com.dorrano.social.SocialContainer.XDialogListener;
import com.dorrano.social.SocialContainer.XRequestListener;
import com.dorrano.social.services.UserInfo;
import com.dorrano.social.sgdp.GameConfig;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RenrenHandler extends TaskHandler implements XTaskFace {

	public static final String USER_COMMON_FIELDS = "name,email_hash,sex,star,birthday,tinyurl,headurl,mainurl";
	public static final String USER_FULL_FIELDS = "uid,name,email_hash, sex,star,birthday,tinyurl,headurl,mainurl,hometown_location,hs_history,university_history,work_history,contact_info";
	/**
	 * The flag is static, so all handlers share it. Creating a handler or logging out clears it
	 * for every instance.
	 */
	static boolean connected = false;
	public String[] USER_PERMISSION = { "read_user_feed", "publish_feed",
			"publish_share", "publish_checkin", "operate_like", "photo_upload" };
	/**
	 * Field initializers run before the constructor body, so GameConfig and
	 * SocialContainer.context must be set up before any RenrenHandler is created.
	 */
	Renren renren = new Renren(GameConfig.instance().getSNSApiKey(3),
			GameConfig.instance().getConsumerSecret(3), GameConfig.instance()
					.getSNSAppId(3),
			SocialContainer.instance().context);
	AsyncRenren asyncRenren = new AsyncRenren(renren);

	public RenrenHandler(SocialConfig _config) {
		super(_config);
		connected = false;
	}

	private String getDetial(JSONObject jo, String key) {
		// Returns "" instead of null when the key is missing.
		String value = new String();
		value = "";
		try {
			value = jo.getString(key);
		} catch (JSONException je) {

		}
		return value;
	}

	private String isNULLString(String s) {

		// Treats null, one-character strings and anything containing "{0}" as empty. For example,
		// "a" and "x{0}" give "", while "ab" is kept.
		if (s == null || (s.length() <= 1) || s.contains("{0}")) {
			return "";
		}
		return s;
	}

	final void parseJSON(UserInfo user, String s) {
		try {
			JSONObject jo = new JSONObject(s);
			// Platform 3 matches the 3 passed to GameConfig when building renren.
			user.setPlatform(3);
			user.setUid(getDetial(jo, "uid"));

			// When "uid" is absent, getDetial returns the "" literal and the "id" key is read
			// instead.
			if (user.getUid() == "") {
				user.setUid(getDetial(jo, "id"));
			}
			user.setName(getDetial(jo, "name"));
			user.setSex(getDetial(jo, "sex"));
			user.setBirthDate(getDetial(jo, "birthday"));
			user.setTinyUrl(getDetial(jo, "tinyurl"));
			user.setHeadUrl(getDetial(jo, "headurl"));
			user.setMainUrl(getDetial(jo, "mainurl"));
			// hometown_location is parsed as nested JSON. A parse failure is printed and leaves
			// province and city unset.
			String tmp = getDetial(jo, "hometown_location");
			if (tmp != null && tmp != "") {
				try {
					JSONObject t = new JSONObject(tmp);
					user.setProvince(getDetial(t, "province"));
					user.setCity(getDetial(t, "city"));
				} catch (JSONException je) {
					je.printStackTrace();
				}
			}

		} catch (JSONException je) {
			je.printStackTrace();
		}

	}

	@Override
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {

	}

	/**
	 * getAppUsers be defined to get app friends.
	 * 
	 * @param requestLisnter
	 *            the requestListener will be used to handle the when friends ,
	 *            when onError and onIOException happened.
	 * 
	 */
	@Override
	public void getAppUsers(XRequestListener requestLisnter) {
		Bundle param = new Bundle();
		param.putString("method", "friends.getAppFriends");
		param.putString("fields", USER_FULL_FIELDS);
		RenrenUserListForwarder listner = new RenrenUserListForwarder(this,
				requestLisnter);
		asyncRenren.requestJSON(param, listner);
		return;
	}

	/**
	 * getCurrentUserInfo be defined to Get the current user Information
	 * 
	 * @param requestListener
	 * 
	 * 
	 */
	@Override
	public void getCurrentUserInfo(XRequestListener requestLisnter) {
		// An empty id leaves "uids" out of the request.
		getUserInfo(requestLisnter, "");
		return;
	}

	/**
	 * getFriendsList be defined to Get Currently Friends List
	 * 
	 * @param requestListener
	 * 
	 *            the requestListener will be used to handle the when friends
	 *            list , when onError and onIOException happened.
	 * 
	 */
	@Override
	public void getFriendsList(XRequestListener requestListener) {
		Bundle param = new Bundle();
		param.putString("method", "friends.getFriends");
		RenrenFriendsForwarder listener = new RenrenFriendsForwarder(this,
				requestListener);
		asyncRenren.requestJSON(param, listener);

	}

	/**
	 * getUserInfo be defined to Get the User detail information by user id .
	 * also can be supported
	 * 
	 * @param requestListener
	 * @param s
	 *            the user Id could be get from getFriendsList
	 * 
	 */
	@Override
	public void getUserInfo(XRequestListener requestListener, String s) {
		RenrenFriendsListener listener = new RenrenFriendsListener(this,
				requestListener);

		Bundle param = new Bundle();
		param.putString("method", "users.getInfo");
		if (s != "" && s != null)
			param.putString("uids", s);
		// call fields
		param.putString("fields", USER_FULL_FIELDS);
		asyncRenren.requestJSON(param, listener);

	}

	/**
	 * getUserInfo be defined to Get the User detail information by a User id
	 * list.
	 * 
	 * @param listner
	 * @param uidList
	 *            List<String> which includes all User ID
	 * 
	 */
	@Override
	public void getUserInfo(XRequestListener listner, List uidList) {

		// Ids are joined with commas into one request, so ["1","2"] gives "1,2". An empty list
		// gives "", so no uids are sent.
		String uids = "";
		for (int i = 0; i < uidList.size(); i++) {
			if (i != 0)
				uids = uids + ",";
			uids = uids + (String) uidList.get(i);
		}
		getUserInfo(listner, uids);
		return;
	}

	@Override
	public Boolean isConnected(Activity activty) {
		return connected;
	}

	/**
	 * postFeed be defined to post a feed to the current User Wall
	 * 
	 * @param userId
	 *            not used
	 * @param activty
	 *            the activity used to handler dialog
	 * @param parameters
	 *            holds "picture", "link", "caption", "description" and
	 *            "message"
	 * @param requestLisnter
	 *            the requestListener will be used to handle response and
	 *            exceiption
	 * 
	 */
	@Override
	public void postFeed(String userId, Activity activty, Bundle parameters,
			XRequestListener requestLisnter) {

		Bundle param = new Bundle();
		param.putString("method", "feed.publishFeed");
		// The userId argument is not used. The feed always goes out with the current session key.
		param.putString("session_key", renren.getSessionKey());
		// A value is sent only if it survives isNULLString and is longer than one character.
		// picture, link and caption go out as image, url and name.
		if (isNULLString(parameters.getString("picture")).length() > 1)
			param.putString("image",
					new String(isNULLString(parameters.getString("picture"))));
		if (isNULLString(parameters.getString("link")).length() > 1)
			param.putString("url",
					new String(isNULLString(parameters.getString("link"))));
		else {
			requestLisnter.onCancel();
		}
		if (isNULLString(parameters.getString("caption")).length() > 1)
			param.putString("name",
					new String(isNULLString(parameters.getString("caption"))));
		else {
			requestLisnter.onCancel();
		}
		if (isNULLString(parameters.getString("description")).length() > 1)
			param.putString(
					"description",
					new String(isNULLString(parameters.getString("description"))));
		else {
			requestLisnter.onCancel();
		}
		if (isNULLString(parameters.getString("message")).length() > 1)
			param.putString("message",
					new String(isNULLString(parameters.getString("message"))));
		RenrenRequestDelegate listener = new RenrenRequestDelegate(this,
				requestLisnter);

		asyncRenren.requestJSON(param, listener);
	}

	/**
	 * postMessage be defined to send a notification to a user id list
	 * 
	 * @param userId
	 *            the target user ids, optional
	 * @param activty
	 *            the activity used to handler dialog
	 * @param params
	 *            the parameters sent with the notification; "caption" holds
	 *            the text
	 * @param requestLisnter
	 *            the requestListener will be used to handle response and
	 *            exceiption
	 * 
	 */
	@Override
	public void postMessage(String userId, Activity activty, Bundle params,
			XRequestListener requestLisnter) {

		// This writes method, notification and possibly to_ids into the caller's own Bundle.
		params.putString("method", "notifications.send");
		// The notification text comes from "caption". A short or missing caption sends an empty
		// notification.
		params.putString("notification",
				new String(isNULLString(params.getString("caption"))));

		if (userId != null && userId != "")
			params.putString("to_ids", userId);
		RenrenRequestDelegate listener = new RenrenRequestDelegate(this,
				requestLisnter);

		asyncRenren.requestJSON(params, listener);
	}

	/**
	 * postPhoto be defined to post a Photo for the current User
	 * 
	 * @param activty
	 *            the activity to post the photo
	 * @param photoPath
	 *            the path of the photo file
	 * @param photoDBData
	 *            the description of the photo
	 * @param requestLisnter
	 *            the requestListener be used to handle the response
	 * 
	 */
	@Override
	public void postPhoto(Activity activty, String photoPath,
			String photoDBData, XRequestListener requestLisnter) {

		// An empty path or a null container context reports onCancel without any upload.
		if (photoPath != null && photoPath.length() > 0
				&& SocialContainer.instance().context != null) {
			try {
				File photoFile = new File(photoPath);
				// The upload runs on the calling thread. onComplete("") follows only if it returns
				// without throwing.
				renren.publishPhoto(SocialContainer.instance().context,
						photoFile, photoDBData);
				requestLisnter.onComplete("");
			} catch (Exception e) {
				requestLisnter.onException(e);
			}
		} else {
			requestLisnter.onCancel();
		}
		return;
	}

	@Override
	public void authorize(Activity aty, String[] permissions,
			XDialogListener dg) {
		// The stored session key is restored before authorizing. The permissions argument is
		// ignored, and USER_PERMISSION is always requested.
		renren.restorSessionKey(aty);
		RenrenAuthDialogListener rl = new RenrenAuthDialogListener(this, dg);
		renren.authorize(aty, USER_PERMISSION, rl);
	}

	/**
	 * logout be defined to log the current user out of Renren
	 * 
	 * @param activty
	 * @param requestListner
	 * 
	 */
	@Override
	public void logout(Activity activty, XRequestListener requestListner) {
		RenrenRequestDelegate listener = new RenrenRequestDelegate(this,
				requestListner);
		asyncRenren.logout(activty.getBaseContext(), listener);
		// The flag is cleared as soon as the logout request starts, not when it completes.
		connected = false;
	}

	@Override
	public void isFan(XRequestListener requestListner) {
		Bundle param = new Bundle();
		param.putString("method", "users.isAppUser");
		param.putString("session_key", renren.getSessionKey());
		param.putString("access_token", renren.getAccessToken());
		// The request carries the session key, the access token and API version "1.0".
		param.putString("v", "1.0");
		RenrenRequestDelegate listener = new RenrenRequestDelegate(this,
				requestListner);

		asyncRenren.requestJSON(param, listener);

	}

	@Override
	public void login(Activity activty, XDialogListener listner) {
		// The empty array has no effect, since authorize always uses USER_PERMISSION.
		authorize(activty, new String[0], listner);
	}

}
