// Stand-in for the Tencent weibo SDK's user API (outside SDK): answers from the in-memory network.
package com.tencent.weibo.api;

import com.tencent.weibo.beans.OAuth;

import org.json.JSONArray;

import standin.sns.SnsNetwork;

public class User_API {
    public String info(OAuth oauth, String format) throws Exception {
        return Api.ok(SnsNetwork.userJson(Api.user(oauth)));
    }

    public String infos(OAuth oauth, String format, String names) throws Exception {
        Api.user(oauth);
        JSONArray users = new JSONArray();
        for (String id : names.split(",")) {
            if (SnsNetwork.exists(id)) {
                users.put(SnsNetwork.userJson(id));
            }
        }
        return Api.ok(users);
    }
}
