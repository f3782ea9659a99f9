// Stand-in for twitter4j's RequestToken (outside SDK, obfuscated name): the authorisation page approves at once and
// redirects to the callback with a verifier.
package twitter4j.b;

public class j_2 {
    public final String token;
    private final String callback;

    public j_2(String token, String callback) {
        this.token = token;
        this.callback = callback;
    }

    public String a() {
        return callback + "?oauth_token=" + token + "&oauth_verifier=" + token.hashCode();
    }
}
