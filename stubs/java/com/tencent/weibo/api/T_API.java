// Stand-in for the Tencent weibo SDK's posting API (outside SDK): posts into the in-memory network.
package com.tencent.weibo.api;

import com.tencent.weibo.beans.OAuth;

import java.io.File;

import standin.sns.SnsNetwork;

public class T_API {
    public String add(OAuth oauth, String format, String text, String ip, String jing, String wei) throws Exception {
        Api.user(oauth);
        SnsNetwork.post(text);
        return Api.ok(SnsNetwork.posts.size());
    }

    public String add_pic(OAuth oauth, String format, String text, String ip, String path) throws Exception {
        if (!new File(path).exists()) {
            throw new Exception("picture not found: " + path);
        }
        return add(oauth, format, text, ip, "", "");
    }
}
