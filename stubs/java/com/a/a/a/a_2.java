// Stand-in for the Facebook Android SDK's async request runner (outside SDK, obfuscated name): answers Graph paths
// and the fql.query call from the in-memory network, on the caller's thread; no network.
package com.a.a.a;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONArray;

import standin.sns.SnsNetwork;

public class a_2 {
    private final f_2 facebook;

    public a_2(f_2 facebook) {
        this.facebook = facebook;
    }

    public void a(String path, d_2 listener) {
        a(path, new Bundle(), "GET", listener, null);
    }

    public void a(String path, Bundle params, String method, d_2 listener, Object state) {
        if (facebook.accessToken == null) {
            listener.a(new i_2("OAuthException: no access token"), state);
            return;
        }
        String[] parts = path.split("/");
        String id = parts[0].equals("me") ? SnsNetwork.ME : parts[0];
        if (!SnsNetwork.exists(id)) {
            listener.a(new i_2("unknown object " + parts[0]), state);
        } else if (parts.length == 1) {
            listener.a(SnsNetwork.userJson(id).toString(), state);
        } else if (parts[1].equals("friends")) {
            listener.a("{\"data\":" + SnsNetwork.friendsJson(id) + "}", state);
        } else if ("POST".equals(method)) {
            SnsNetwork.post(params.getString("message") != null ? params.getString("message") : parts[1]);
            listener.a("{\"id\":\"" + SnsNetwork.posts.size() + "\"}", state);
        } else {
            listener.a("{\"data\":" + new JSONArray(SnsNetwork.posts) + "}", state);
        }
    }

    /** Old REST call; only fql.query on the signed-in user's friends is known. */
    public void a(Bundle params, d_2 listener) {
        if (facebook.accessToken == null || !"fql.query".equals(params.getString("method"))) {
            listener.a(new i_2("unsupported call"), null);
            return;
        }
        listener.a(SnsNetwork.friendsJson(SnsNetwork.ME).toString(), null);
    }

    /** Logout. */
    public void a(Context context, d_2 listener) {
        facebook.accessToken = null;
        listener.a("true", null);
    }
}
