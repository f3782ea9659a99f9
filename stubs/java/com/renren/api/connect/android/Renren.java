// Stand-in for the Renren Android SDK's session (outside SDK, sign-in service): sign-in grants a session for the
// in-memory network's user at once, kept in the app's preferences; no network.
package com.renren.api.connect.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.renren.api.connect.android.view.RenrenAuthListener;

import java.io.File;

import standin.sns.SnsNetwork;

public class Renren {
    final String apiKey;
    String sessionKey;

    public Renren(String apiKey, String secret, String appId, Context context) {
        this.apiKey = apiKey;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getAccessToken() {
        return sessionKey == null ? null : "rr-token-" + sessionKey;
    }

    public void restorSessionKey(Context context) {
        sessionKey = context.getSharedPreferences("renren_standin", 0).getString("session_key", null);
    }

    public void authorize(Activity activity, String[] permissions, RenrenAuthListener listener) {
        sessionKey = apiKey + "-" + SnsNetwork.ME;
        activity.getSharedPreferences("renren_standin", 0).edit().putString("session_key", sessionKey).commit();
        Bundle values = new Bundle();
        values.putString("session_key", sessionKey);
        listener.a(values);
    }

    /**
     * This stub only checks that the file exists and posts the caption to the in-memory network;
     * the photo itself is never read, whereas the Renren SDK uploads it.
     */
    public String publishPhoto(Context context, File photo, String caption) {
        if (sessionKey == null || !photo.exists()) {
            throw new IllegalStateException("photo not published");
        }
        SnsNetwork.post(caption);
        return String.valueOf(SnsNetwork.posts.size());
    }
}
