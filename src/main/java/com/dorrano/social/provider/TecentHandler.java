/*
 * Connects the social layer to Tencent Weibo through the com.tencent.weibo API classes. authorize
 * first asks TokenStore for a saved token pair and reuses it with no network request. Otherwise it
 * gets a request token with OAuthClient and shows a LoginDialog, and setResult later exchanges the
 * verifier for an access token and saves it with TokenStore. The OAuth object, the client and the
 * connected flag are static, so every instance shares one sign-in state. Each API method builds a
 * fresh API object per call and passes the shared oauth with the "json" format.
 */
package com.dorrano.social.provider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.weibo.api.Friends_API;
import com.tencent.weibo.api.Statuses_API;
import com.tencent.weibo.api.T_API;
import com.tencent.weibo.api.User_API;
import com.tencent.weibo.beans.OAuth;
import com.tencent.weibo.utils.Configuration;
import com.tencent.weibo.utils.OAuthClient;
import com.dorrano.social.SocialConfig;
import com.dorrano.social.SocialContainer.XDialogListener;
import com.dorrano.social.SocialContainer.XRequestListener;
import com.dorrano.social.sgdp.LoginDialog;

import java.util.List;

public class TecentHandler extends TaskHandler {
  public static final String appName = "QWeibo4Android";
  /**
   * Set only on the request-token branch of authorize; setResult uses it, so it is null if
   * authorize took the stored-token branch.
   */
  public static OAuthClient auth;
  /**
   * Replaced at the start of every authorize call, then read by every API method.
   */
  public static OAuth oauth;
  /**
   * Set true only when authorize finds stored tokens; logout sets it false.
   */
  static Boolean connected = Boolean.valueOf(false);

  public TecentHandler(SocialConfig paramSocialConfig) {
    super(paramSocialConfig);
  }

  @Override
  public void authorize(Activity paramActivity, String[] paramArrayOfString, XDialogListener paramXDialogListener)
  {
    oauth = new OAuth("myapp://oauth");
    // Gives a two-element array, and either element is null when that key has not been saved.
    String[] arrayOfString = TokenStore.fetch(paramActivity);

    String str1 = arrayOfString[0];
    String str2 = arrayOfString[1];
    // When both stored values exist, nothing is requested: the stored tokens are used.
    if ((str1 != null) && (str2 != null)) {
      oauth.setOauth_token(str1);
      oauth.setOauth_token_secret(str2);
      connected = true;
      // paramXDialogListener must be non-null here; login checks this, but a direct caller of
      // authorize is not checked. The listener receives an empty Bundle.
      paramXDialogListener.onComplete(new Bundle());
    } else {
      try {
        auth = new OAuthClient();
        oauth = auth.requestToken(oauth);
        // Status 1 marks a failed request token; only a console line is printed and the listener
        // is not called.
        if (oauth.getStatus() == 1) {
          System.out.println("Get Request Token failed!");

        } else {
          // The request token is appended to the authorize page address that the LoginDialog
          // loads; TencentAuthDialogListener carries this handler, the activity and the listener.
          String str3 = "http://open.t.qq.com/cgi-bin/authorize?oauth_token=" + oauth.getOauth_token();
          Log.d("QWeibo4Android", "AndroidExample url = " + str3);

          LoginDialog localLoginDialog = new LoginDialog(paramActivity, str3, new TencentAuthDialogListener(this, paramActivity, paramXDialogListener));
          localLoginDialog.show();

        }
      }
      catch (Exception localException)
      {
        // Any exception on the request path is printed only, and no listener callback is made.
        localException.printStackTrace();

      }

    }

  }

  @Override
  public void getAppUsers(XRequestListener paramXRequestListener)
  {
    if (paramXRequestListener != null)
      paramXRequestListener.onComplete("");
  }

  @Override
  public void getCurrentUserInfo(XRequestListener paramXRequestListener)
  {
    // Nothing is requested when the listener is null, and a null or empty reply produces no
    // callback at all.
    if (paramXRequestListener != null) {
      User_API localUser_API = new User_API();
      try
      {
        String str = localUser_API.info(oauth, "json");
        if ((str != null) && (str.length() > 0))
          paramXRequestListener.onComplete(str);
      }
      catch (Exception localException)
      {
        paramXRequestListener.onException(localException);
        localException.printStackTrace();

      }

    }

  }

  @Override
  public void getFriendsList(XRequestListener paramXRequestListener)
  {
    Friends_API friends_api = new Friends_API();
    try {
             friends_api.fanslist(oauth, "json", "30", "0");
      // On success the listener gets an empty string, and on failure the exception.
      if (paramXRequestListener != null) {
              paramXRequestListener.onComplete("");
        }
      } catch (Exception localException) {
             localException.printStackTrace();
              if (paramXRequestListener != null)
                     paramXRequestListener.onException(localException);
      }
  }

  @Override
  public void getTimeLine(XRequestListener paramXRequestListener) {
    if (paramXRequestListener != null)
    {
      Statuses_API statuses_api = new Statuses_API();
      try {
               statuses_api.home_timeline(oauth, "json", "0", "0", "30");
               // The listener receives the literal "Sucess", not the timeline.
               paramXRequestListener.onComplete("Sucess");
      } catch (Exception e) {

      e.printStackTrace();
      paramXRequestListener.onException(e);
      }
    }
  }

  @Override
  public void getUserInfo(XRequestListener paramXRequestListener, String paramString)
  {
    // No request is made for the single-id overload: a non-null listener receives an empty string.
    if (paramXRequestListener != null)
      paramXRequestListener.onComplete("");
  }

  @Override
  public void getUserInfo(XRequestListener paramXRequestListener, List paramList)
  {
    User_API user_api = new User_API();

    // A null or empty list cancels without a request.
    if ((paramList == null) || (paramList.size() <= 0)) {
      if (paramXRequestListener != null) {
        paramXRequestListener.onCancel();
      }
      return;
    }

    String str = "";
    // Joins the ids with commas, so ["a","b","c"] becomes "a,b,c"; each element must be a String
    // or the cast throws ClassCastException.
    for (int i = 0; i < paramList.size(); i++) {
      if (i != 0) {
        str = str + ",";
      }
      str = str + (String)paramList.get(i);
    }
    try
    {
      // On success str becomes the reply; on failure the listener gets onException and then
      // onComplete with an empty string.
      str = user_api.infos(oauth, "json", str);
    }
    catch (Exception localException)
    {
      if (paramXRequestListener != null) {
        paramXRequestListener.onException(localException);
      }

      localException.printStackTrace();
      str = "";
    }
    if (paramXRequestListener != null) {
      paramXRequestListener.onComplete(str);
    }

  }

  @Override
  public Boolean isConnected(Activity paramActivity)
  {
    return Boolean.valueOf(connected.booleanValue());
  }

  @Override
  public void login(Activity paramActivity, XDialogListener paramXDialogListener)
  {
    // Either argument being null returns silently, which keeps authorize from calling a null
    // listener on the stored-token branch.
    if ((paramActivity == null) || (paramXDialogListener == null)) {
      return;
    }

    authorize(paramActivity, new String[0], paramXDialogListener);
  }

  @Override
  public void logout(Activity paramActivity, XRequestListener paramXRequestListener)
  {
    // Only the flag is cleared: TokenStore keeps the saved pair, so the next authorize reconnects
    // without the dialog, and the listener is not called.
    connected = Boolean.valueOf(false);
  }

  @Override
  public void makeFriendsTith(String s, XRequestListener xrequestlistener) {
    Friends_API friends_api = new Friends_API();
    String s1 = "";

    // Only null cancels; an empty id is still sent. On failure s1 stays empty, so the listener
    // gets onException and then onComplete("").
    if (s == null) {
      if (xrequestlistener != null) {
        xrequestlistener.onCancel();
      }
      return;
    }
    try {
      s1 = friends_api.add(oauth, "json", s, Configuration.wifiIp);
    }
    catch (Exception exception) {
      if (xrequestlistener != null) {
        xrequestlistener.onException(exception);
      }
      exception.printStackTrace();
    }
    if (xrequestlistener != null)
      xrequestlistener.onComplete(s1);
  }

  @Override
  public void postMessage(String paramString, Activity paramActivity, Bundle paramBundle, XRequestListener paramXRequestListener)
  {
  }

  @Override
  public void postMessageToMyWall(Bundle paramBundle, Activity paramActivity, XRequestListener paramXRequestListener)
  {
    // All three arguments must be non-null, or nothing happens and no listener is called.
    if ((paramBundle != null) && (paramActivity != null) && (paramXRequestListener != null))
    {
      T_API t_api = new T_API();

      String publishImage;
      String message = paramBundle.getString("message");
      publishImage = paramBundle.getString("picture_path");
      // A non-empty "picture_path" sends the message with the image through add_pic, otherwise add
      // sends text only; both report "Sucess".
      if ((publishImage != null) && (publishImage.length() > 0)) {
        try {
          t_api.add_pic(oauth, "json", message, "", publishImage);

          paramXRequestListener.onComplete("Sucess");
        }
        catch (Exception localException1) {
          localException1.printStackTrace();
          paramXRequestListener.onException(localException1);
        }

      }
      else
        try
        {
          t_api.add(oauth, "json", message, "", "", "");

          paramXRequestListener.onComplete("Sucess");
        }
        catch (Exception localException2)
        {
          localException2.printStackTrace();
          paramXRequestListener.onException(localException2);
        }

    }

  }

  @Override
  public void setResult(Activity paramActivity, Bundle paramBundle, Intent paramIntent) {
    // A null bundle returns with no effect, and auth must have been set by the request-token
    // branch of authorize.
    if (paramBundle != null) {
      String str1 = paramBundle.getString("oauth_verifier");

      String str2 = paramBundle.getString("oauth_token");
      oauth.setOauth_verifier(str1);
      oauth.setOauth_token(str2);
      try {
        // If this throws, oauth keeps the request-stage object, and the status check below runs on
        // it.
        oauth = auth.accessToken(oauth);
      } catch (Exception localException) {
        localException.printStackTrace();
      }

      // Status 2 marks a failed access token. Otherwise the pair is saved, so a later authorize
      // takes the stored-token branch; connected is not changed here.
      if (oauth.getStatus() == 2) {
        System.out.println("Get Access Token failed!");
      }
      else
        TokenStore.store(paramActivity, oauth);
    }
  }
}
