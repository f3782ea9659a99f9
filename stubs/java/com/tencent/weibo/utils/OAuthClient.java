// Stand-in for the Tencent weibo SDK's OAuth client (outside SDK, sign-in service): request and access tokens for
// the in-memory network's user; no network.
package com.tencent.weibo.utils;

import com.tencent.weibo.beans.OAuth;

import standin.sns.SnsNetwork;

public class OAuthClient {
    public OAuth requestToken(OAuth oauth) {
        oauth.grant(0, "qq-request-" + System.identityHashCode(oauth), null);
        return oauth;
    }

    public OAuth accessToken(OAuth oauth) {
        String token = oauth.getOauth_token();
        if (token == null || !token.startsWith("qq-request-")) {
            oauth.grant(2, token, null);
        } else {
            oauth.grant(0, "qq-access-" + SnsNetwork.ME, "secret-" + SnsNetwork.ME);
        }
        return oauth;
    }
}
