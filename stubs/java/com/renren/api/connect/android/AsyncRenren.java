// Stand-in for the Renren Android SDK's async API runner (outside SDK): answers the REST v1.0 methods from the
// in-memory network, on the caller's thread; no network.
package com.renren.api.connect.android;

import android.content.Context;
import android.os.Bundle;

import com.renren.api.connect.android.exception.RenrenError;

import org.json.JSONArray;

import standin.sns.SnsNetwork;

public class AsyncRenren {
    private final Renren renren;

    public AsyncRenren(Renren renren) {
        this.renren = renren;
    }

    public void requestJSON(Bundle params, RequestListener listener) {
        String method = params.getString("method");
        if (renren.sessionKey == null) {
            listener.a(new RenrenError("session key missing"));
        } else if ("friends.getFriends".equals(method) || "friends.getAppFriends".equals(method)) {
            listener.a(SnsNetwork.friendsJson(SnsNetwork.ME).toString());
        } else if ("users.getInfo".equals(method)) {
            String uids = params.getString("uids");
            JSONArray users = new JSONArray();
            for (String uid : (uids == null ? SnsNetwork.ME : uids).split(",")) {
                if (SnsNetwork.exists(uid)) {
                    users.put(SnsNetwork.userJson(uid));
                }
            }
            listener.a(users.toString());
        } else if ("users.isAppUser".equals(method)) {
            // This stub answers "1" for any uid, whereas the Renren API reports whether the given
            // user has added the app.
            listener.a("1");
        } else if ("feed.publishFeed".equals(method) || "notifications.send".equals(method)) {
            SnsNetwork.post(params.getString("message") != null ? params.getString("message") : params.getString("notification"));
            listener.a("{\"result\":1}");
        } else {
            listener.a(new RenrenError("unknown method " + method));
        }
    }

    public void logout(Context context, RequestListener listener) {
        renren.sessionKey = null;
        context.getSharedPreferences("renren_standin", 0).edit().clear().commit();
        listener.a("{\"result\":1}");
    }
}
