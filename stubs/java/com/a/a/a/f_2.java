// Stand-in for the Facebook Android SDK's session object (outside SDK, sign-in service, obfuscated name): sign-in
// grants a token for the in-memory network's user at once; no network.
package com.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import standin.sns.SnsNetwork;

public class f_2 {
    final String appId;
    String accessToken;

    public f_2(String appId) {
        this.appId = appId;
    }

    public void a(Activity activity, String[] permissions, h_2 listener) {
        a(activity, permissions, 0, listener);
    }

    public void a(Activity activity, String[] permissions, int activityCode, h_2 listener) {
        accessToken = "fb-" + appId + "-" + SnsNetwork.ME;
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        listener.a(values);
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    /** Dialogs ("feed"): the post is made at once. */
    public void a(Context context, String action, h_2 listener) {
        if (accessToken == null) {
            listener.a(new i_2("not signed in"));
            return;
        }
        SnsNetwork.post(action);
        Bundle values = new Bundle();
        values.putString("post_id", String.valueOf(SnsNetwork.posts.size()));
        listener.a(values);
    }
}
