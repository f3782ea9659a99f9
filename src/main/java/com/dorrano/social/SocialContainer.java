/*
 * Routes each social call to a per-platform TaskHandler, which handler() builds on first use from
 * GameConfig's consumer key and secret and then caches by platform type. Feed and message calls
 * first flatten their parameters into a Bundle with feedBundle, joining title and description text
 * arrays with spaces. Several calls cast the shared context to Activity, so initContainer, or
 * loginToSns while context is still null, must set it to an Activity before those calls run.
 */
package com.dorrano.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorrano.social.data.FeedParams;
import com.dorrano.social.data.MessageParams;
import com.dorrano.social.event.EventDispatcher;
import com.dorrano.social.provider.TaskHandler;
import com.dorrano.social.services.FeedObject;
import com.dorrano.social.services.MessageObject;
import com.dorrano.social.sgdp.GameConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The game's one way into the social networks. Each call names its platform (PlatformTypes) and
 * goes to that platform's handler, which TaskHandler.getHandler picks and which is kept for later
 * calls; the platform's settings come from GameConfig. Handlers dispatch GLUE_TO_SDK events here.
 */
public class SocialContainer extends EventDispatcher {
    /**
     * The single instance, created lazily by the synchronized instance().
     */
    private static SocialContainer _instance;
    public Context context;
    boolean debug;
    /**
     * Starts true, and setNetStatus updates it.
     */
    boolean netStatus = true;
    /**
     * Keyed by platform type and touched only inside the synchronized handler(), so concurrent
     * first calls for one platform build a single handler.
     */
    private final Map<Integer, TaskHandler> handlers = new HashMap<Integer, TaskHandler>();

    public static synchronized SocialContainer instance() {
        if (_instance == null)
            _instance = new SocialContainer();
        return _instance;
    }

    public void initContainer(Activity activity, boolean isDebug) {
        context = activity;
        debug = isDebug;
    }

    /**
     * If GameConfig holds no settings for this type yet, InitGameConfig loads them before the key
     * and secret are read. The handler returned by getHandler is stored, so later calls reuse it
     * and its state.
     */
    private synchronized TaskHandler handler(int platformType) {
        TaskHandler handler = handlers.get(platformType);
        if (handler == null) {
            GameConfig gameConfig = GameConfig.instance();
            if (gameConfig.gameConfugrations.get(platformType) == null)
                gameConfig.InitGameConfig(platformType);
            SocialConfig config = new SocialConfig();
            config.snsType = platformType;
            config.appId = gameConfig.getConsumerKey(platformType);
            config.appSecret = gameConfig.getConsumerSecret(platformType);
            handler = new TaskHandler(config).getHandler();
            handlers.put(platformType, handler);
        }
        return handler;
    }

    /**
     * caption fills both "caption" and "name", so a handler reading either key gets the title.
     * Null arguments are stored as null values.
     */
    private Bundle feedBundle(String message, String caption, String link, String description, String picture) {
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("caption", caption);
        bundle.putString("name", caption);
        bundle.putString("link", link);
        bundle.putString("description", description);
        bundle.putString("picture", picture);
        return bundle;
    }

    /**
     * Example: {"Bob","won"} gives "Bob won". A null array stays null, so the bundle key holds
     * null.
     */
    private static String join(String[] texts) {
        return texts == null ? null : android.text.TextUtils.join(" ", texts);
    }

    public boolean isLogin(int platformType) {
        // context must already be an Activity here; this call takes no activity of its own.
        return handler(platformType).isConnected((Activity) context);
    }

    public void loginToSns(Activity activity, XDialogListener listener, int platformType) {
        // context is set only when none is held yet, so a context given to initContainer is kept.
        if (context == null)
            context = activity;
        handler(platformType).login(activity, listener);
    }

    public void logoutSns(Activity activity, XRequestListener listener, int platformType) {
        handler(platformType).logout(activity, listener);
    }

    public void getAppUsers(XRequestListener listener, int platformType) {
        handler(platformType).getAppUsers(listener);
    }

    public void getFriendsListInfo(XRequestListener listener, int platformType) {
        handler(platformType).getFriendsList(listener);
    }

    public void getCurrentUserProfile(XRequestListener listener, int platformType) {
        handler(platformType).getCurrentUserInfo(listener);
    }

    public void getUserProfiles(String uid, XRequestListener listener, int platformType) {
        handler(platformType).getUserInfo(listener, uid);
    }

    public void makeFriendsWith(String uid, XRequestListener listener, int platformType) {
        handler(platformType).makeFriendsTith(uid, listener);
    }

    public void postFeed(String target, FeedParams feed, XRequestListener listener, int platformType) {
        // The FeedParams form carries a title link and a picture. The FeedObject form below leaves
        // both null and adds the template's feedId instead.
        handler(platformType).postFeed(target, (Activity) context, feedBundle(feed.getMessage(), feed.getTitle(),
                feed.getTitleLink(), feed.getDescription(), feed.getImgUrl()), listener);
    }

    public void postFeed(String target, FeedObject feed, XRequestListener listener, int platformType) {
        Bundle bundle = feedBundle(feed.getMessage(), join(feed.getTitleParams()), null,
                join(feed.getDescriptionParams()), null);
        bundle.putString("feedId", feed.getFeedId());
        handler(platformType).postFeed(target, (Activity) context, bundle, listener);
    }

    public void sendMessage(String toIds, MessageParams message, XRequestListener listener, int platformType) {
        handler(platformType).postMessage(toIds, (Activity) context, feedBundle(message.getMessage(),
                message.getTitle(), message.getTitleLink(), message.getDescription(), message.getImgUrl()), listener);
    }

    public void sendMessage(String toIds, MessageObject message, XRequestListener listener, int platformType) {
        Bundle bundle = feedBundle(message.getMessage(), join(message.getTitleParams()), null,
                join(message.getDescriptionParams()), null);
        // The message template id rides in the same bundle that feedBundle built.
        bundle.putString("messageId", message.getMessageId());
        handler(platformType).postMessage(toIds, (Activity) context, bundle, listener);
    }

    public void isFan(int platformType, XRequestListener listener) {
        handler(platformType).isFan(listener);
    }

    public String getSnsAppId(int platformType) {
        // Called only for its side effect: handler() makes sure GameConfig holds this platform's
        // settings before getSNSAppId reads them.
        handler(platformType);
        return GameConfig.instance().getSNSAppId(platformType);
    }

    /**
     * The platform's settings as JSON text.
     */
    public String getGlobalConfig(int platformType) {
        handler(platformType);
        // handler() has loaded the settings first. They are cast to a Map, and new JSONObject
        // turns them into JSON text.
        return new JSONObject((Map) GameConfig.instance().gameConfugrations.get(platformType)).toString();
    }

    /**
     * Hands an activity result (a sign-in page's answer) to the platform's handler.
     */
    public void setResult(Activity activity, Bundle extras, Intent data, int platformType) {
        // The last argument picks the platform whose handler gets the result.
        handler(platformType).setResult(activity, extras, data);
    }

    public void postPhoto(Activity activity, String path, String description, int platformType, XRequestListener listener) {
        handler(platformType).postPhoto(activity, path, description, listener);
    }

    public void setNetStatus(boolean available) {
        netStatus = available;
    }

    /**
     * Callbacks of dialog-based calls such as login. LoginDialog passes the oauth token and
     * verifier to onComplete in the Bundle.
     */
    public static interface XDialogListener {
        public void onCancel();

        public void onComplete(Bundle values);

        public void onException(Exception exception);
    }

    /**
     * Callbacks of request-based calls. onComplete gets the handler's response object, whatever
     * type it chose.
     */
    public static interface XRequestListener {
        public void onCancel();

        public void onComplete(Object response);

        public void onException(Exception exception);
    }
}
