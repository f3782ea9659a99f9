// Stand-in support for the Tencent weibo SDK's API classes (outside SDK): checks the access token, answers JSON.
package com.tencent.weibo.api;

import com.tencent.weibo.beans.OAuth;

class Api {
    static String user(OAuth oauth) throws Exception {
        String user = oauth == null ? null : oauth.user();
        if (user == null) {
            throw new Exception("ret=3: invalid access token");
        }
        return user;
    }

    static String ok(Object data) {
        return "{\"ret\":0,\"msg\":\"ok\",\"data\":" + data + "}";
    }
}
