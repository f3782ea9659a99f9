package com.dorrano.social.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.dorrano.social.SocialConfig;
import com.dorrano.social.SocialContainer.XDialogListener;
import com.dorrano.social.SocialContainer.XRequestListener;
import com.dorrano.social.sgdp.XFeed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * mAsyncRunner is built over the same mFacebook instance, which is created from the config appId.
 */
public class FacebookHandler extends TaskHandler {

	/**
	 * This is a Facebook Handler be extended from TaskHandler
	 * 
	 */
	private com.a.a.a.f_2 mFacebook;
	/**
	 * Name of the SharedPreferences file that isConnected reads. Changing it points isConnected at
	 * a different file.
	 */
	public static String PREFERENCE_NAME = "facebook_oauth";

	XRequestListener requestListener;
	XDialogListener dialogListener2;
	XFeed feed;
	com.a.a.a.a_2 mAsyncRunner;

	public FacebookHandler(SocialConfig _config) {
		super(_config);
		taskQueue = null;
		// A fresh queue is needed because commit throws on a null or empty queue and sets the
		// queue to null afterwards.
		taskQueue = new ArrayList<Task>();
		mFacebook = new com.a.a.a.f_2(_config.appId);
		mAsyncRunner = new com.a.a.a.a_2(mFacebook);
	}

	@Override
	public void authorize(Activity activity, String[] permission,
			XDialogListener dialogListener) {
		mFacebook.a(activity, permission, new FacebookAuthDialogListener(this,
				activity, dialogListener));
	}

	@Override
	public void authorize(Activity activity, String[] permission,
			XDialogListener dialogListener, int activityCode) {
		// This overload passes activityCode through and uses a different listener class, which is
		// not given the activity.
		mFacebook.a(activity, permission, activityCode,
				new FacebookDebugDialogListener(this, dialogListener));
	}

	@Override
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		mFacebook.a(requestCode, resultCode, data);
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

		// Graph path for the current user's friends. The reply is wrapped in
		// FacebookFriendsListener.
		mAsyncRunner.a("me/friends", new FacebookFriendsListener(this, requestListener));
	}

	/**
	 * getUserInfo be defined to Get the User detail information by user id .
	 * also can be supported
	 * 
	 * @param requestListener
	 * @param uid
	 *            the user Id could be get from getFriendsList
	 * 
	 */
	@Override
	public void getUserInfo(XRequestListener requestListener, String uid) {
		mAsyncRunner.a(uid, new FacebookUserRequestListener(this,
				requestListener));
	}

	/**
	 * getUserInfo be defined to Get the User detail information by a User id
	 * list.
	 * 
	 * @param requestListener
	 * @param uidList
	 *            List<String> which includes all User ID
	 * 
	 */
	@Override
	public void getUserInfo(XRequestListener listner, List uidList) {

		// Sends one request per id, and all of them report to the same listener. An empty list
		// sends nothing, and a null list throws.
		int size = uidList.size();

		for (int i = 0; i < size; i++) {
			getUserInfo(listner, (String) uidList.get(i));
		}

	}

	/**
	 * getCurrentUserInfo be defined to Get the current user Information
	 * 
	 * @param requestListener
	 * 
	 * 
	 */
	@Override
	public void getCurrentUserInfo(XRequestListener requestListener) {
		mAsyncRunner.a("me", new FacebookProfileRequestListener(this,
				requestListener));

	}

	/**
	 * postMessageToMyWall be defined to post a message to current user wall.
	 * 
	 * @param params
	 *            to send message or other .refer to the social provider
	 *            definition;
	 * @param activity
	 *            the activity to post message
	 * @param listener
	 *            the requestListener be used to handle the response
	 * 
	 */
	@Override
	public void postMessageToMyWall(Bundle params, Activity activity,
			XRequestListener listener) {
		// The activity argument is not used. params is passed with a POST to "me/feed".
		mAsyncRunner.a("me/feed", params, "POST", new FacebookRequestListener(
				this, listener), null);

	}

	/**
	 * postPhoto be defined to post a photo to the current user's photos;
	 * 
	 * @param activity
	 *            the activity to post the photo
	 * @param path
	 *            the path of the photo file
	 * @param photoDescriotion
	 *            the caption of the photo
	 * @param listener
	 *            the requestListener be used to handle the response
	 * 
	 */
	@Override
	public void postPhoto(Activity activity, String path, String photoDescriotion,
			XRequestListener listener) {

		// The path must name a decodable image, because decodeFile returns null otherwise and
		// compress then throws.
		Bitmap image = BitmapFactory.decodeFile(path);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// Quality 100 is the highest JPEG setting. The whole encoded image is held in memory
		// before it is sent.
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] data = baos.toByteArray();
		Bundle params = new Bundle();

		// The keys "caption" and "photo" carry the description and the JPEG bytes.
		params.putString("caption", photoDescriotion);
		params.putByteArray("photo", data);

		mAsyncRunner.a("me/photos", params, "POST",
				new FacebookUncheckedRequestListener(this, listener), null);

	}

	/**
	 * postMessageToFriendWall be defined to post a message to friend's wall
	 * 
	 * @param userId
	 *            friend ID for the post Message target user, "me" when null
	 * @param activity
	 *            the activity to post message
	 * @param params
	 *            to send message or other .refer to the social provider
	 *            definition;
	 * @param listener
	 *            the requestListener be used to handle the response
	 * 
	 */
	@Override
	public void postMessageToFriendWall(String userId, Activity activity,
			Bundle params, XRequestListener listener) {

		// A null id posts to the current user. For example, null gives "me/feed" and "123" gives
		// "123/feed".
		if (userId == null) {
			userId = "me";
		}
		// postFeed and postMessage both route here, so they share this null-to-"me" rule.
		mAsyncRunner.a(userId + "/feed", params, "POST",
				new FacebookRequestForwarder(this, listener), null);

	}

	/**
	 * logout be defined to log the current user out of Facebook
	 * 
	 * @param activity
	 * @param listener
	 * 
	 */
	@Override
	public void logout(Activity activity, XRequestListener listener) {
		// The base context is passed rather than the activity. The activity itself goes to the
		// listener.
		mAsyncRunner.a(activity.getBaseContext(),
				new FacebookLogoutRequestListener(this, activity, listener));
	}

	public void exeNativeTask(NativeTask task, Context context) {

	}

	public void exeCustomTask(CustomTask task) {

	}

	// runs the queued tasks from last to first, then drops the queue
	@Override
	public void commit(Context activity) {

		// An Error, not an Exception, is thrown, so catch (Exception) blocks will not stop it.
		// Calling commit twice without refilling the queue reaches this.
		if ((taskQueue == null) || taskQueue.size() <= 0) {
			throw new Error("no task to executed!");
		}

		for (int i = taskQueue.size() - 1; i >= 0; i--) {

			// Tasks that are neither NativeTask nor CustomTask are skipped.
			if (taskQueue.get(i) instanceof NativeTask) {
				exeNativeTask((NativeTask) taskQueue.get(i), activity);
			} else if (taskQueue.get(i) instanceof CustomTask) {
				exeCustomTask((CustomTask) taskQueue.get(i));
			}
		}

		taskQueue.clear();
		// After this, taskQueue stays null until something assigns a new list.
		taskQueue = null;
	}

	@Override
	public void getDirectMessage(XRequestListener listener) {
		mAsyncRunner.a("me/home", new FacebookBareRequestListener(this,listener));

	}

	/**
	 * login be defined to login into facbook . the permissions requested are:
	 * "user_about_me","user_activities","user_birthday","user_checkins"
	 * ,"user_education_history"
	 * ,"user_events","user_groups","user_hometown","user_interests"
	 * ,"user_likes"
	 * ,"user_location","user_notes","user_online_presence","user_photos"
	 * ,"user_photo_video_tags"
	 * ,"user_relationships","user_relationship_details"
	 * ,"user_religion_politics" ,"user_status","user_videos","user_website"
	 * ,"user_work_history"
	 * ,"friends_about_me","friends_activities","friends_birthday"
	 * ,"friends_checkins
	 * ","friends_education_history","friends_events","friends_groups"
	 * ,"friends_hometown"
	 * ,"friends_interests","friends_likes","friends_location"
	 * ,"friends_notes","friends_online_presence"
	 * ,"friends_photos","friends_photo_video_tags"
	 * ,"friends_relationships","friends_relationship_details",
	 * "friends_religion_politics", "friends_status", "friends_videos",
	 * "friends_website",
	 * "friends_work_history", "offline_access", "publish_stream", "user_photos",
	 * "publish_checkins", "photo_upload"
	 * 
	 * @param activity
	 *            the activty used to handle the login dialog.
	 * @param listener
	 *            the DialogListener used to handle LogIn result.
	 * 
	 */
	@Override
	public void login(Activity activity, XDialogListener listener) {

		// This list is passed to authorize unchanged. Keep it in step with the Javadoc list above.
		String[] permisson = { "user_about_me", "user_activities",
				"user_birthday", "user_checkins", "user_education_history",
				"user_events", "user_groups", "user_hometown",
				"user_interests", "user_likes", "user_location", "user_notes",
				"user_online_presence", "user_photos", "user_photo_video_tags",
				"user_relationships", "user_relationship_details",
				"user_religion_politics", "user_status", "user_videos",
				"user_website", "user_work_history", "friends_about_me",
				"friends_activities", "friends_birthday", "friends_checkins",
				"friends_education_history", "friends_events",
				"friends_groups", "friends_hometown", "friends_interests",
				"friends_likes", "friends_location", "friends_notes",
				"friends_online_presence", "friends_photos",
				"friends_photo_video_tags", "friends_relationships",
				"friends_relationship_details", "friends_religion_politics",
				"friends_status", "friends_videos", "friends_website",
				"friends_work_history", "offline_access", "publish_stream",
				"user_photos", "publish_checkins", "photo_upload" };

		authorize(activity, permisson, listener);
	}

	/**
	 * postFeed be defined to post a feed to a user wall
	 * 
	 * @param userId
	 *            the userId be optional if parameter is null, will replace with
	 *            "me";
	 * @param activity
	 *            the activity used to handler dialog
	 * @param parameters
	 *            the parameters sent with the post
	 * @param requestListener
	 *            the requestListener will be used to handle response and
	 *            exceiption
	 * 
	 */
	@Override
	public void postFeed(String userId, Activity activity, Bundle parameters,
			XRequestListener requestListener) {
		postMessageToFriendWall(userId, activity, parameters, requestListener);
	}

	@Override
	public Boolean isConnected(Activity activty) {

		SharedPreferences.Editor xpref;
		Boolean isConnected = false;
		SharedPreferences xoauth = null;
		try {
			// Mode 0 is Context.MODE_PRIVATE. Any failure to open the preferences reports not
			// connected.
			xoauth = activty.getSharedPreferences(PREFERENCE_NAME, 0);
		} catch (Exception ex) {

			return isConnected;
		}

		xpref = xoauth.edit();
		try {
			// A missing or non-boolean "connected" entry yields false. Nothing in this class
			// writes that entry.
			isConnected = xoauth.getBoolean("connected", false);
		} catch (Exception ex) {
			isConnected = false;
		}
		return isConnected;

	}

	@Override
	public void doExecuteSingleNativeTask(Task task, Context activity) {

		// The cast throws ClassCastException if task is not a NativeTask.
		exeNativeTask((NativeTask) task, activity);
	}

	@Override
	public void doExecuteSingleCustomTask(Task task) {
		// The cast throws ClassCastException if task is not a CustomTask.
		exeCustomTask((CustomTask) task);

	}

	/**
	 * postMessage be defined to post a message to a user wall
	 * 
	 * @param userId
	 *            the userId be optional if parameter is null, will replace with
	 *            "me";
	 * @param activty
	 *            the activity used to handler dialog
	 * @param params
	 *            the parameters sent with the post
	 * @param listener
	 *            the requestListener will be used to handle response and
	 *            exceiption
	 * 
	 */
	@Override
	public void postMessage(String userId, Activity activty, Bundle params,
			XRequestListener listener) {
		postMessageToFriendWall(userId, activty, params, listener);

	}

	/**
	 * postFeed be defined to open the feed dialog
	 * 
	 * @param activity
	 *            the context used to show the dialog
	 * @param feed
	 *            the dialogListener will be used to handle the dialog result
	 * 
	 */
	@Override
	public void postFeed(Context activity, XDialogListener feed) {

		// Passes the "feed" dialog name, with the listener wrapped in FacebookDialogListener.
		mFacebook.a(activity, "feed", new FacebookDialogListener(this, feed));

	}

	/**
	 * setResult passes the request code and result code stored in the bundle
	 * on to the authorization callback
	 * 
	 * @param activity
	 * @param bundle
	 *            holds "requestCode" and "resultCode"
	 * @param data
	 *            the result intent
	 * 
	 */
	@Override
	public void setResult(Activity activity, Bundle bundle, Intent data) {

		// Missing keys read as 0, because Bundle.getInt defaults to 0.
		mFacebook.a(bundle.getInt("requestCode"),
				bundle.getInt("resultCode"), data);
	}

	/**
	 * getAppUsers be defined to get app friends.
	 * 
	 * @param requestListener
	 *            the requestListener will be used to handle the when friends ,
	 *            when onError and onIOException happened.
	 * 
	 */
	@Override
	public void getAppUsers(XRequestListener requestListener) {

		Bundle param = new Bundle();
		// Uses the "fql.query" method. The query selects name, uid and pic_square of each friend
		// of the current user, sorted by name.
		param.putString("method", "fql.query");
		param.putString(
				"query",
				"SELECT name, uid, pic_square FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1=me()) ORDER BY name");

		mAsyncRunner.a(param, new FacebookRawRequestListener(this,
				requestListener));
	}

}
