/*
 * Keeps one Tencent token pair in a private SharedPreferences file named by fileName, so that
 * authorize can skip the login dialog next time.
 */
package com.dorrano.social.provider;

import android.app.Activity;
import android.content.SharedPreferences;

import com.tencent.weibo.beans.OAuth;

public class TokenStore
{
  /**
   * Public and mutable, and read by all three methods.
   */
  public static String fileName = "token_store";

  public static void clear(Activity paramActivity) {
    SharedPreferences.Editor editor = paramActivity.getSharedPreferences(fileName, 0).edit();
    // Removes every key in the file.
    editor.clear();
    editor.commit();
  }

  public static String[] fetch(Activity activity) {
    SharedPreferences sharedpreferences = activity.getSharedPreferences(fileName, 0);

    // A missing key comes back as null.
    String s2 = sharedpreferences.getString("oauth_token", null);
    String s3 = sharedpreferences.getString("oauth_token_secret", null);
    String as[] = {
            s2, s3
    };
    return as;
  }

  public static void store(Activity activity, OAuth auth) {
    SharedPreferences.Editor editor = activity.getSharedPreferences(fileName, 0).edit();

    editor.putString("oauth_token", auth.getOauth_token());
    editor.putString("oauth_token_secret", auth.getOauth_token_secret());

    editor.commit();
  }
}
