// Stand-in for the Tencent weibo SDK's friends API (outside SDK): answers from the in-memory network.
package com.tencent.weibo.api;

import com.tencent.weibo.beans.OAuth;

import standin.sns.SnsNetwork;

public class Friends_API {
    public String fanslist(OAuth oauth, String format, String reqnum, String start) throws Exception {
        return Api.ok(SnsNetwork.friendsJson(Api.user(oauth)));
    }

    public String add(OAuth oauth, String format, String name, String ip) throws Exception {
        if (!SnsNetwork.befriend(Api.user(oauth), name)) {
            throw new Exception("ret=4: no such user " + name);
        }
        return Api.ok("null");
    }
}
