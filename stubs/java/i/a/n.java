// Stand-in for the Sina weibo SDK's OAuth request token (outside SDK, obfuscated name): the authorisation page
// approves at once and redirects to the callback with a verifier.
package i.a;

import standin.sns.SnsNetwork;
import weibo.x;

public class n {
    private final String token;
    private final String callback;

    public n(String consumerKey, String callback) {
        this.token = "sina-request-" + consumerKey;
        this.callback = callback;
    }

    public String a() {
        return callback + "?oauth_token=" + token + "&oauth_verifier=" + token.hashCode();
    }

    public a_2 b(String verifier) throws x {
        if (!String.valueOf(token.hashCode()).equals(verifier)) {
            throw new x("40107: verifier rejected");
        }
        return new a_2(SnsNetwork.ME);
    }
}
