package com.dorrano.social.provider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrano.social.SocialContainer.XDialogListener;
import com.dorrano.social.SocialContainer.XRequestListener;

import java.util.List;

/**
 * Operations every social provider implements. Results are delivered through XRequestListener or
 * XDialogListener, not return values.
 */
public interface XTaskFace {
	void authorizeCallback(int paramInt1, int paramInt2, Intent paramIntent);

	void authorize(Activity activity,String[] permissions, XDialogListener l);

	Boolean isConnected(Activity activity);

	void login(Activity activity, XDialogListener dialogListener);

	/**
	 * get current login user info
	 * 
	 * @param requestListener
	 */
	void getCurrentUserInfo(XRequestListener requestListener);

	/**
	 * logout from current user session
	 * 
	 * @param activity
	 * @param requestListener
	 */
	void logout(Activity activity, XRequestListener requestListener);

	/**
	 * 
	 * @param target
	 *            where you want to post, facebookId or userId
	 * @param activity
	 * @param params
	 * @param requestListener
	 */
	void postFeed(String target, Activity activity, Bundle params,
			XRequestListener requestListener);

	void postMessage(String appUserId, Activity activity, Bundle params,
			XRequestListener requestListener);

	/**
	 * get user info by id
	 * 
	 * @param requestListener
	 * @param userId
	 */
	void getUserInfo(XRequestListener requestListener, String userId);

	/**
	 * get user friends list
	 * 
	 * @param requestListener
	 */
	void getFriendsList(XRequestListener requestListener);

	/**
	 * Takes a raw List of user ids. The element type is left to each implementation.
	 */
	void getUserInfo(XRequestListener requestListener, List facebookUids);

	public void getAppUsers(XRequestListener requestListener);

}
