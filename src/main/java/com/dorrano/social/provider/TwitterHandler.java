/*
 * Implements the social-platform operations for Twitter, platform 4, on top of the client held in
 * twitter. login saves the dialog listener and starts an OAuth flow that fetches a request token
 * and shows a LoginDialog. setResult then exchanges that token and the oauth_verifier for
 * accessToken, persists it and reports success. accessToken gates the current-user calls, while
 * the other calls use the client directly and synchronously. Most failures reach listeners as
 * onComplete(null) rather than onException.
 */
package com.dorrano.social.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorrano.social.SocialConfig;
import com.dorrano.social.SocialContainer;
import com.dorrano.social.SocialContainer.XDialogListener;
import com.dorrano.social.SocialContainer.XRequestListener;
import com.dorrano.social.services.UserInfo;
import com.dorrano.social.sgdp.GameConfig;
import com.dorrano.social.sgdp.LoginDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import twitter4j.as;
import twitter4j.ay;
import twitter4j.bb;
import twitter4j.bi;
import twitter4j.bm;
import twitter4j.bn;
import twitter4j.bt;

public class TwitterHandler extends TaskHandler {

	private static final String LOGIN = "oauth";
	/**
	 * Set by startDialogAuth and consumed by setResult, which needs the token from the same flow;
	 * it stays null until a request token is fetched.
	 */
	private twitter4j.b.j_2 requestToken = null;
	public static String PREFERENCE_NAME = "twitter_oauth";
	/**
	 * Null until setResult succeeds; getCurrentUserId, getCurrentUserInfo and getFriendsList all
	 * branch on it. logout does not reset it.
	 */
	twitter4j.b.a_2 accessToken = null;
	/**
	 * Built with default settings in the constructor, then replaced by a client configured with
	 * the platform-4 consumer key and secret each time startDialogAuth runs.
	 */
	bi twitter;

	public TwitterHandler(SocialConfig config) {
		super(config);
		twitter = new bn().a();
	}

	private void startDialogAuth(Activity activity, String[] permissions) {
		Bundle params = new Bundle();
		if (permissions.length > 0) {
			params.putString("scope", TextUtils.join(",", permissions));
		}
		// platform id 4 is Twitter
		twitter4j.c.a_2 configuration = new twitter4j.c.c_2()
				.f(GameConfig.instance().getConsumerKey(4))
				.g(GameConfig.instance().getConsumerSecret(4)).a();
		bn factory = new bn(configuration);
		twitter = factory.a();
		twitter.a((twitter4j.b.a_2) null);
		try {
			// On failure the error goes to the listener saved by login and no dialog is shown;
			// requestToken keeps whatever value it had before.
			requestToken = twitter.a("myapp://oauth");
		} catch (bm e) {
			dialogListener.onException(e);
			return;
		}
		LoginDialog loginDialog = new LoginDialog(activity,
				requestToken.a(),
				new TwitterAuthDialogListener(this, activity));
		loginDialog.show();
	}

	@Override
	public void login(Activity activity, XDialogListener dialogListener) {
		// Must be stored before startDialogAuth, which reports request-token failures through it;
		// setResult later completes through the same field.
		this.dialogListener = dialogListener;
		startDialogAuth(activity, new String[] {});
	}

	@Override
	public void oauthConnect(Activity activity) {

	}

	@Override
	public void logout(Activity activity, XRequestListener requestListener) {
		// Only the local preferences are cleared and the listener receives an empty string; no
		// call is made on the client.
		SharedPreferences sharedPreferences = activity.getSharedPreferences(
				PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.remove("oauth_token");
		editor.remove("oauth_token_secret");
		editor.remove("connected");
		editor.commit();
		if (requestListener != null)
			requestListener.onComplete("");
	}

	@Override
	public String updateStatus(String statucString) {
		if (twitter == null) {
			throw new Error("you have not been login");
		}
		ay status = null;
		try {
			status = twitter.d(statucString);
		} catch (bm e) {
			e.printStackTrace();
		}
		return status.c();
	}

	@Override
	public void getUserInfo(XRequestListener listener, String uid) {
		try {
			// Failures arrive as onComplete(null), not onException: getUserInfo(uid) already
			// returns null on bm, and any other exception lands in the catch below.
			UserInfo userInfo = getUserInfo(uid);
			if (listener != null)
				listener.onComplete(userInfo);
		} catch (Exception e) {
			if (listener != null)
				listener.onComplete(null);
			e.printStackTrace();
		}
	}

	@Override
	public UserInfo getUserInfo(String uid) {
		if (twitter == null) {
			throw new Error("you have not been login");
		}
		UserInfo userInfo = null;
		// If twitter.e throws bm, nothing is built and null is returned; callers treat that null
		// as a failed lookup.
		try {
			bt user = twitter.e(uid);
			userInfo = new UserInfo();
			userInfo.setPlatform(4);
			userInfo.setName(user.b());
			userInfo.setUid(String.valueOf(user.a()));
			userInfo.setLocation(user.d());
			userInfo.setPhotoUrl(user.h().toString());
			userInfo.setLanguage(user.A());
			userInfo.setStatus(user.l().c());
			userInfo.setUrl(user.i().toString());
			userInfo.setFollowersCount(user.k());
			userInfo.setFriendsCount(user.t());
			userInfo.setFavouritsCount(user.v());
			userInfo.setTimezone(user.x());
		} catch (bm e) {
			e.printStackTrace();
		}
		return userInfo;
	}

	@Override
	public void getUserInfo(XRequestListener listener, List uids) {
		List<UserInfo> list = new ArrayList<UserInfo>();
		try {
			// Each id goes through String.valueOf, so [12L, "34"] looks up "12" and then "34". A
			// bm on one id adds a null entry, while any other exception discards the whole list.
			for (int i = 0; i < uids.size(); i++) {
				UserInfo userInfo = new UserInfo();
				list.add(getUserInfo(String.valueOf(uids.get(i))));
				userInfo = new UserInfo();
			}
			if (listener != null)
				listener.onComplete(list);
		} catch (Exception e) {
			if (listener != null)
				listener.onComplete(null);
			e.printStackTrace();
		}
	}

	@Override
	public void getCurrentUserInfo(XRequestListener listener) {
		// Without a completed login the caller is told through onException, or by a thrown Error
		// when no listener was passed.
		if (this.accessToken == null) {
			if (listener != null)
				listener.onException(new Exception("you have not been login"));
			else {
				Error err = new Error("you have not been login");
				throw err;
			}
		} else {
			long uid = this.accessToken.b();
			try {
				UserInfo userInfo = getUserInfo(String.valueOf(uid));
				if (listener != null)
					listener.onComplete(userInfo);
			} catch (Exception e) {
				if (listener != null)
					listener.onComplete(null);
				e.printStackTrace();
			}
		}
	}

	@Override
	public void postFeed(String target, Activity activity, Bundle params,
			XRequestListener listener) {
		// target and activity are not used; only the "message" entry of params is posted, and a
		// missing key passes null on.
		updateStatus(params.getString("message"), listener);
	}

	@Override
	public void postMessage(String uid, Activity activity,
			Bundle messageParams, XRequestListener l) {
		sendDirectMessage(uid, l, messageParams.getString("message"));
	}

	@Override
	public String getCurrentUserId() {
		if (accessToken == null)
			return "";
		else {
			return String.valueOf(accessToken.b());
		}
	}

	@Override
	public void postPhoto(Activity activity, final String photoPath,
			String message, final XRequestListener listener) {
		// listener is called without a null check on both paths, so it must be supplied.
		try {
			File file = new File(photoPath);
			String response = twitter.a(new bb(message).media(file)).c();
			listener.onComplete(response);
		} catch (bm e) {
			e.printStackTrace();
			listener.onException(e);
		} catch (Exception e) {
			e.printStackTrace();
			listener.onException(e);
		}
	}

	@Override
	public void setResult(Activity activity, Bundle extras, Intent data) {
		try {
			// Needs the requestToken fetched by startDialogAuth on this same handler. If this
			// exchange throws bm, nothing is saved, no event is sent, and dialogListener gets
			// onException.
			accessToken = twitter.a(requestToken,
					extras.getString("oauth_verifier"));
			SharedPreferences sharedPreferences = activity
					.getSharedPreferences(PREFERENCE_NAME,
							Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("oauth_token", accessToken.d());
			editor.putString("oauth_token_secret", accessToken.c());
			editor.putBoolean("connected", true);
			editor.commit();

			Toast.makeText(activity.getBaseContext(), "authorized",
					Toast.LENGTH_SHORT).show();

			// Built by string concatenation: for example, id 42 and app id 7 give
			// {twitterUserId:42,twitterAppId:7}.
			String dataJSON = "{twitterUserId:" + accessToken.b() + "," + "twitterAppId:"
					+ GameConfig.instance().getSNSAppId(4) + "}";
			sdkEvent.setData(dataJSON);
			SocialContainer.instance().dispatchEvent(sdkEvent);
			dialogListener.onComplete(extras);
		} catch (bm e) {
			e.printStackTrace();
			dialogListener.onException(e);
		}
	}

	@Override
	public Boolean isConnected(Activity mActivity) {
		SharedPreferences sharedPreferences = null;
		// A failure opening the preferences or reading the flag yields false; only the stored
		// "connected" value is consulted, not accessToken.
		try {
			sharedPreferences = mActivity.getSharedPreferences(
					TwitterHandler.PREFERENCE_NAME, Context.MODE_PRIVATE);
		} catch (Exception e) {
			return false;
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		Boolean isConnected = false;
		try {
			isConnected = sharedPreferences.getBoolean("connected",
					false);
		} catch (Exception e) {

		}
		return isConnected;
	}

	@Override
	public void sendDirectMessage(String recipientId,
			XRequestListener requestListener, String text) {
		if (twitter == null) {
			throw new Error("you have not been login");
		}
		try {
			// Success passes directMessage.b() to the listener, and a bm failure passes null, so a
			// listener sees both as onComplete.
			twitter4j.k directMessage = twitter.c(recipientId, text);
			if (requestListener != null)
				requestListener.onComplete(directMessage.b());
		} catch (bm e) {
			if (requestListener != null)
				requestListener.onComplete(null);
			e.printStackTrace();
		}

	}

	@Override
	public void updateStatus(String statucString, XRequestListener listener) {
		if (twitter == null) {
			throw new Error("you have not been login");
		}
		try {
			ay status = twitter.d(statucString);
			if (listener != null)
				listener.onComplete(status.c());
		} catch (bm e) {
			if (listener != null)
				listener.onComplete(null);
			e.printStackTrace();
		}
	}

	@Override
	public void getDirectMessage(XRequestListener listener) {
		as directMessages = null;
		if (twitter == null) {
			throw new Error("you have not been login");
		}
		List<String> result = new ArrayList<String>();
		try {
			directMessages = twitter.x();
		} catch (bm e) {
			if (listener != null)
				listener.onComplete(null);
			e.printStackTrace();
			return;
		}
		// Each entry is b() followed by "to @" and g(), with no space added, so "hi" and "bob"
		// give "hito @bob".
		for (twitter4j.k directMessage : (Iterable<twitter4j.k>) directMessages) {
			result.add(String.valueOf(directMessage.b()) + "to @"
					+ directMessage.g());
		}
		if (listener != null)
			listener.onComplete(result);

	}

	@Override
	public void getFrindsTimeLine(XRequestListener listener) {
		List<String> list = new ArrayList<String>();
		try {
			List statuses = twitter.q();
			// An empty timeline is reported as onComplete(null), the same as a failure, not as an
			// empty list. Each entry is status.m().b(), then ":", then status.c().
			if (statuses.size() > 0) {
				for (ay status : (List<ay>) statuses) {
					list.add(String.valueOf(status.m().b()) + ":"
							+ status.c());
				}
				if (listener != null)
					listener.onComplete(list);
			} else {
				if (listener != null)
					listener.onComplete(null);
			}
		} catch (bm e) {
			if (listener != null)
				listener.onComplete(null);
			e.printStackTrace();
		}
	}

	@Override
	public void getFriendsList(XRequestListener listener) {
		if (this.accessToken == null) {
			if (listener != null)
				listener.onException(new Exception("you have not been login"));
			else {
				Error err = new Error("you have not been login");
				throw err;
			}
		} else {
			long uid = this.accessToken.b();
			List<UserInfo> list = new ArrayList<UserInfo>();
			try {
				// Each returned id costs one getUserInfo lookup, and ids that fail become null
				// entries. Any other exception sends onComplete(null) for the whole list.
				long iface[] = twitter.s(uid).e();
				UserInfo userInfo = new UserInfo();
				for (int i = 0; i < iface.length; i++) {
					list.add(getUserInfo(String.valueOf(iface[i])));
					userInfo = new UserInfo();
				}
				if (listener != null)
					listener.onComplete(list);
			} catch (Exception e) {
				if (listener != null)
					listener.onComplete(null);
				e.printStackTrace();
			}
		}
	}

}
