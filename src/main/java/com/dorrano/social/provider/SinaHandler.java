/*
 * Connects the social layer to Sina Weibo through the client in weiboClient. login or authorize
 * starts a two-step sign-in: startDialogAuth obtains requestToken and shows a LoginDialog. A later
 * setResult call turns the returned oauth_verifier into accessToken, dispatches the SDK event and
 * marks the class connected. Every data call after that first hands accessToken's d() and c() to
 * the client's g, so setResult must have run before any of them. Results and errors go back
 * through the given listener, and a null listener is skipped.
 */
package com.dorrano.social.provider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrano.social.SocialConfig;
import com.dorrano.social.SocialContainer;
import com.dorrano.social.SocialContainer.XDialogListener;
import com.dorrano.social.SocialContainer.XRequestListener;
import com.dorrano.social.sgdp.GameConfig;
import com.dorrano.social.sgdp.LoginDialog;

import java.util.List;

import i.a.a_2;
import i.a.n;
import weibo.r;
import weibo.v;
import weibo.x;

public class SinaHandler extends TaskHandler implements XTaskFace {

    /**
     * Built once per handler in the constructor, after the consumer key and secret system
     * properties are set.
     */
    v weiboClient;
    n requestToken;
    /**
     * Null until setResult runs, so each method that reads d() and c() from it throws
     * NullPointerException before then.
     */
    a_2 accessToken;
    /**
     * Static, so it is shared by every SinaHandler; each new instance resets it to false, and only
     * setResult sets it to true.
     */
    static Boolean connected = Boolean.valueOf(false);
    /**
     * Set by login only, not by authorize, and called back by setResult once accessToken is in
     * hand.
     */
    XDialogListener dialogListener3;

    public SinaHandler(SocialConfig paramSocialConfig) {
        super(paramSocialConfig);
        // These are process-wide system properties, and they are set before the client is built on
        // the next line.
        System.setProperty("weibo4j.oauth.consumerKey", paramSocialConfig.appId);
        System.setProperty("weibo4j.oauth.consumerSecret", paramSocialConfig.appSecret);
        this.weiboClient = new v();
        connected = Boolean.valueOf(false);
    }

    /**
     * Posts text only; postFeed routes here when no picture is given. The listener receives the
     * string "true" on success or the thrown x on failure.
     */
    private void sendStatus(String paramString, XRequestListener paramXRequestListener) {
        this.weiboClient.g(this.accessToken.d(), this.accessToken.c());
        try {
            this.weiboClient.z(paramString);

            if (paramXRequestListener == null)
                return;
            paramXRequestListener.onComplete("true");
            return;
        } catch (x localWeiboException) {
            if (paramXRequestListener != null) {
                paramXRequestListener.onException(localWeiboException);
                return;
            }
        }
    }

    private void startDialogAuth(Activity paramActivity, String[] paramArrayOfString, XDialogListener paramXDialogListener) {
        try {
            // If C throws, requestToken keeps whatever it held before, so the null check below
            // still stops a first-time failure from reaching the dialog.
            this.requestToken = this.weiboClient.C("myapp://oauth");
        } catch (x localWeiboException) {
            if (paramXDialogListener != null) {
                paramXDialogListener.onException(localWeiboException);
            }
        }
        if (requestToken == null) {
            if (paramXDialogListener != null) {
                paramXDialogListener.onException(new Exception("requestToken获取失败"));
            }
            return;

        }
        // The string from the request token's a() goes to the LoginDialog, whose
        // SinaAuthDialogListener ties the dialog back to this handler and the caller's listener.
        String str = this.requestToken.a();
        LoginDialog localLoginDialog = new LoginDialog(paramActivity, str, new SinaAuthDialogListener(this, paramXDialogListener, paramActivity));
        localLoginDialog.show();
    }

    private void uploadPicture(Activity paramActivity, String paramString1, String paramString2, XRequestListener paramXRequestListener) {
        // Runs on a new thread, so the listener may be called off the caller's thread; the picture
        // path comes first and the text second, as postFeed passes them.
        new SinaImageDownloadThread(this, paramString1, paramString2, paramXRequestListener).start();
    }

    @Override
    public void authorize(Activity paramActivity, String[] paramArrayOfString, XDialogListener paramXDialogListener) {
        // Same path as login, except that dialogListener3 is left as it is, so setResult calls
        // back whichever listener an earlier login stored.
        startDialogAuth(paramActivity, new String[0], paramXDialogListener);
    }

    @Override
    public void getAppUsers(XRequestListener paramXRequestListener) {
        // No request is made: a non-null listener receives an empty string at once.
        if (paramXRequestListener != null)
            paramXRequestListener.onComplete("");
    }

    @Override
    public void getCurrentUserInfo(XRequestListener paramXRequestListener) {
        this.weiboClient.g(this.accessToken.d(), this.accessToken.c());
        try {
            // The id from Q() is passed to p, and the resulting r goes to the listener as is.
            r user = this.weiboClient.p(this.weiboClient.Q());

            if (paramXRequestListener == null)
                return;
            paramXRequestListener.onComplete(user);
            return;
        } catch (x localWeiboException) {
            if (paramXRequestListener != null) {
                paramXRequestListener.onException(localWeiboException);
                return;
            }
        }

    }

    @Override
    public void getFriendsList(XRequestListener paramXRequestListener) {
        List friends = null;
        this.weiboClient.g(this.accessToken.d(), this.accessToken.c());
        try {
            // A failure here is only printed; friends stays null and the listener still receives
            // onComplete(null) rather than onException.
            friends = this.weiboClient.F();
        } catch (x localException) {
            localException.printStackTrace();
        }
        if (paramXRequestListener == null)
            return;
        paramXRequestListener.onComplete(friends);
    }

    @Override
    public void getUserInfo(XRequestListener paramXRequestListener, String paramString) {
        this.weiboClient.g(this.accessToken.d(), this.accessToken.c());
        try {
            r user;
            // A null or empty id takes the same Q() lookup as getCurrentUserInfo; "" and null both
            // go to the else branch.
            if ((paramString != null) && (paramString.length() > 0)) {
                user = this.weiboClient.p(paramString);
            } else {
                user = this.weiboClient.p(this.weiboClient.Q());
            }
            if (paramXRequestListener == null)
                return;
            paramXRequestListener.onComplete(user);

            return;
        } catch (x localWeiboException) {
            if (paramXRequestListener != null) {
                paramXRequestListener.onException(localWeiboException);
                return;
            }
        }
    }

    @Override
    public void getUserInfo(XRequestListener paramXRequestListener, List paramList) {
        // No request is made for the list overload: a non-null listener receives an empty string.
        if (paramXRequestListener != null)
            paramXRequestListener.onComplete("");
    }

    @Override
    public Boolean isConnected(Activity paramActivity) {
        // Returns the shared static flag, whatever activity is passed.
        return connected;

    }

    @Override
    public void login(Activity paramActivity, XDialogListener paramXDialogListener) {
        startDialogAuth(paramActivity, new String[0], paramXDialogListener);
        // Stored after the dialog is shown; setResult reads it when the sign-in returns.
        this.dialogListener3 = paramXDialogListener;
    }

    @Override
    public void logout(Activity paramActivity, XRequestListener paramXRequestListener) {
        try {
            // Called on the client whether or not a listener is given.
            this.weiboClient.c();
        } catch (x localWeiboException) {
            if (paramXRequestListener != null) {
                paramXRequestListener.onException(localWeiboException);
            }
        }
        if (paramXRequestListener == null)
            return;
        connected = Boolean.valueOf(false);
        paramXRequestListener.onComplete("logout complete!");
    }

    @Override
    public void makeFriendsTith(String s, XRequestListener xrequestlistener) {
        r user;
        weiboClient.g(accessToken.d(), accessToken.c());
        // A null or empty id cancels before any request, but g runs first, so accessToken must
        // already be set even for a cancelled call.
        if (s == null || s.length() <= 0) {
            if (xrequestlistener != null) {
                xrequestlistener.onCancel();
            }
            return;
        }
        try {
            user = weiboClient.l(s);
        } catch (x e) {
            e.printStackTrace();
            // On failure the listener gets onException here and then onComplete(null) below.
            if (xrequestlistener != null) {
                xrequestlistener.onException(e);
            }
            user = null;
        }
        if (xrequestlistener != null) {
            xrequestlistener.onComplete(user);
        }
    }

    @Override
    public void postFeed(String paramString, Activity paramActivity, Bundle paramBundle, XRequestListener paramXRequestListener) {
        // paramBundle must be non-null; a missing description is sent as an empty string.
        String str1 = paramBundle.getString("description");

        if (str1 == null) {
            str1 = "";
        }

        String str2 = paramBundle.getString("picture");
        // A null or empty picture sends text only; otherwise the picture path and the description
        // go to the upload thread.
        if ((str2 == null) || (str2.length() == 0))
            sendStatus(str1, paramXRequestListener);
        else
            uploadPicture(paramActivity, str2, str1, paramXRequestListener);

    }

    @Override
    public void postMessage(String s, Activity activity, Bundle bundle, XRequestListener xrequestlistener) {
        // No request is made: a non-null listener receives an empty string.
        if (xrequestlistener != null) {
            xrequestlistener.onComplete("");
        }
    }

    @Override
    public void setResult(Activity paramActivity, Bundle paramBundle, Intent paramIntent) {
        try {
            // The verifier comes from the bundle the login dialog returns, and requestToken must
            // already have been set by startDialogAuth.
            String str2 = paramBundle.getString("oauth_verifier");
            this.accessToken = this.requestToken.b(str2);
            // Built without quotes: a user id of 12345 and an app id of abc give
            // {sinaUserId:12345,sinaAppId:abc}. The 5 is the same snsType that getHandler maps to
            // SinaHandler.
            String str3 = "{sinaUserId:" + this.accessToken.b() + "," + "sinaAppId:" + GameConfig.instance().getSNSAppId(5) + "}";
            this.sdkEvent.setData(str3);
            // The event object was created once in the TaskHandler constructor and is reused with
            // new data on each sign-in.
            SocialContainer.instance().dispatchEvent(this.sdkEvent);
            if (this.dialogListener3 != null) {
                this.dialogListener3.onComplete(paramBundle);

            }
            // Reached only when the exchange did not throw; on x the stack trace is printed, and
            // the flag and listener are left untouched.
            connected = Boolean.valueOf(true);
            return;
        } catch (x localWeiboException) {
            localWeiboException.printStackTrace();
        }
    }
}
