/*
 * Exercises sign-in, friend lists and the current user's profile for each social platform through
 * the SocialContainer singleton, inside a Robolectric GameActivity. Platforms that sign in through
 * a web page show a dialog that holds a WebView. The test finds that WebView, reads the last URL
 * it loaded and hands its WebViewClient a callback URL carrying the token, as the page would on
 * approval. Friend and profile answers are read from a Recorder right after each call, so they are
 * expected before the call returns. The cancel case idles the main looper first.
 */
package com.dorrano.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorrano.social.data.Response;
import com.dorrano.social.services.UserInfo;

import gameEngine.GameActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign-in (as GameActivity.loginToSns starts it, SocialDialogListener ending it) and friend list
 * on each network through SocialContainer, against the SDK stand-ins' in-memory network, where
 * user 1001 (Alice) is friends with Bob and Carol.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialContainerTest {
    private GameActivity activity;
    private SocialContainer container;

    /** Keeps the last answer of a dialog or a request. */
    static class Recorder implements SocialContainer.XDialogListener, SocialContainer.XRequestListener {
        Object result;

        public void onCancel() {
            result = "cancel";
        }

        public void onComplete(Bundle values) {
            result = values;
        }

        public void onComplete(Object response) {
            result = response;
        }

        public void onException(Exception exception) {
            result = exception;
        }
    }

    @Before
    public void setUp() {
        // The activity is built but not taken through its lifecycle; the static instance is set so
        // that code reading GameActivity.instance sees this activity.
        activity = GameActivity.instance = Robolectric.buildActivity(GameActivity.class).get();
        container = SocialContainer.instance();
        container.initContainer(activity, false);
    }

    /**
     * Searches the view tree depth first and returns the first WebView found, or null when there
     * is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView)
            return (WebView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Plays the browser: the sign-in page redirects to the callback with the request token. */
    private static void approveSignInPage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView page = findWebView(dialog.getWindow().getDecorView());
        String url = shadowOf(page).getLastLoadedUrl();
        // If the page has already loaded the callback URL, that URL is used as it is; otherwise a
        // callback URL is built from the sign-in page's oauth_token query parameter, with a
        // verifier of 1.
        if (!url.startsWith("myapp://oauth"))
            url = "myapp://oauth?oauth_token=" + Uri.parse(url).getQueryParameter("oauth_token") + "&oauth_verifier=1";
        // Calling onPageStarted with the callback URL ends the sign-in the way a browser
        // navigating there would.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
    }

    /** Signs in as the game does; the sign-in has ended once dialogShowing is cleared. */
    private void login(int platform, boolean throughPage) {
        activity.loginToSns(platform);
        if (throughPage)
            approveSignInPage();
        assertFalse(activity.dialogShowing);
    }

    private List<String> friendNames(int platform) {
        Recorder friends = new Recorder();
        container.getFriendsListInfo(friends, platform);
        List<String> names = new ArrayList<String>();
        for (Object friend : (List) friends.result)
            names.add(friend instanceof UserInfo ? ((UserInfo) friend).getName() : ((weibo.r) friend).name);
        return names;
    }

    /**
     * Expected friend names, in the order the list gives them.
     */
    private static final List<String> FRIENDS = java.util.Arrays.asList("Bob", "Carol");

    @Test
    public void facebookLoginFriendsAndProfile() {
        login(PlatformTypes.DORRANO_FACEBOOK, false);
        assertEquals(FRIENDS, friendNames(PlatformTypes.DORRANO_FACEBOOK));
        Recorder profile = new Recorder();
        container.getCurrentUserProfile(profile, PlatformTypes.DORRANO_FACEBOOK);
        UserInfo me = (UserInfo) profile.result;
        assertEquals("Alice", me.getName());
        assertEquals("female", me.getSex());
        // The timezone is compared as text.
        assertEquals("8", me.getTimezone());
    }

    @Test
    public void renrenLoginAndFriends() {
        login(PlatformTypes.DORRANO_RENREN, false);
        assertEquals(FRIENDS, friendNames(PlatformTypes.DORRANO_RENREN));
    }

    @Test
    public void twitterLoginCompletesAndFriends() {
        login(PlatformTypes.DORRANO_TWITTER, true);
        assertEquals(FRIENDS, friendNames(PlatformTypes.DORRANO_TWITTER));
    }

    @Test
    public void sinaLoginAndFriends() {
        login(PlatformTypes.DORRANO_SINA, true);
        assertEquals(FRIENDS, friendNames(PlatformTypes.DORRANO_SINA));
    }

    @Test
    public void tencentLoginThenStoredTokenLoginAndProfile() {
        login(PlatformTypes.DORRANO_TECENT, true);
        // Counts the dialogs shown so far, so the check below can prove the second login opened
        // none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The second login skips the page; the dialog count staying the same shows that the stored
        // token was used.
        login(PlatformTypes.DORRANO_TECENT, false);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        Recorder profile = new Recorder();
        container.getCurrentUserProfile(profile, PlatformTypes.DORRANO_TECENT);
        // This profile is checked as text containing the name field rather than being read as a
        // UserInfo.
        assertTrue(String.valueOf(profile.result).contains("\"name\":\"Alice\""));
    }

    @Test
    public void rejectedSignInReachesTheAdapterAsAnException() {
        final Response[] failure = new Response[1];
        // Goes through the adapter rather than the container; the adapter's listener receives
        // Response objects.
        SocialContainerAdapter.getInstance().loginToSns(activity, new SocialContainerAdapter.XDialogListener() {
            public void onCancel() {
            }

            public void onComplete(Response response) {
            }

            public void onException(Response response) {
                failure[0] = response;
            }
        }, PlatformTypes.DORRANO_TWITTER);
        WebView page = findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // A callback carrying a verifier the network refuses is expected to end in onException
        // with response code 1.
        shadowOf(page).getWebViewClient().onPageStarted(page, "myapp://oauth?oauth_token=t&oauth_verifier=forged", null);
        assertEquals(1, failure[0].getCode());
    }

    @Test
    public void backOnTheSignInPageCancels() {
        Recorder login = new Recorder();
        container.loginToSns(activity, login, PlatformTypes.DORRANO_SINA);
        // Cancelling the dialog does what the back key does; Dialog.cancel posts its callback, so
        // the main looper is idled before the result is read.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("cancel", login.result);
    }
}
