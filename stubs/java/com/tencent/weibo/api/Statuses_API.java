// Stand-in for the Tencent weibo SDK's timeline API (outside SDK): the in-memory network's posts.
package com.tencent.weibo.api;

import com.tencent.weibo.beans.OAuth;

import org.json.JSONArray;

import standin.sns.SnsNetwork;

public class Statuses_API {
    public String home_timeline(OAuth oauth, String format, String pageflag, String pagetime, String reqnum) throws Exception {
        Api.user(oauth);
        return Api.ok(new JSONArray(SnsNetwork.posts));
    }
}
