// Stand-in for the Tencent weibo SDK's OAuth state (outside SDK, sign-in service).
package com.tencent.weibo.beans;

public class OAuth {
    final String callback;
    String token, tokenSecret, verifier;
    int status;

    public OAuth(String callback) {
        this.callback = callback;
    }

    public int getStatus() {
        return status;
    }

    public String getOauth_token() {
        return token;
    }

    public String getOauth_token_secret() {
        return tokenSecret;
    }

    public void setOauth_token(String token) {
        this.token = token;
    }

    public void setOauth_token_secret(String tokenSecret) {
        this.tokenSecret = tokenSecret;
    }

    public void setOauth_verifier(String verifier) {
        this.verifier = verifier;
    }

    /** The user the token stands for, or null when it is no access token. */
    public String user() {
        return token != null && token.startsWith("qq-access-") ? token.substring("qq-access-".length()) : null;
    }

    public void grant(int status, String token, String tokenSecret) {
        this.status = status;
        this.token = token;
        this.tokenSecret = tokenSecret;
    }
}
