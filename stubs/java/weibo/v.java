// Stand-in for the Sina weibo SDK's client (outside SDK, sign-in service, obfuscated name): OAuth1 tokens and the
// API calls answered from the in-memory network; the consumer key comes from the system property the game sets.
package weibo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import i.a.n;
import standin.sns.SnsNetwork;

public class v {
    private final String consumerKey = System.getProperty("weibo4j.oauth.consumerKey");
    private String token;

    public n C(String callback) throws x {
        if (consumerKey == null) {
            throw new x("consumer key missing");
        }
        return new n(consumerKey, callback);
    }

    /**
     * The secret is ignored; the signed-in user is read from the token text after sina-access-,
     * while the real client signs each request with the token and secret.
     */
    public void g(String token, String secret) {
        this.token = token;
    }

    private String me() throws x {
        if (token == null || !token.startsWith("sina-access-")) {
            throw new x("40302: invalid token");
        }
        return token.substring("sina-access-".length());
    }

    public String Q() throws x {
        return me();
    }

    public r p(String id) throws x {
        me();
        if (!SnsNetwork.exists(id)) {
            throw new x("20003: user does not exist");
        }
        return new r(id);
    }

    public List F() throws x {
        List<r> friends = new ArrayList<r>();
        for (String id : SnsNetwork.friendsOf(me())) {
            friends.add(new r(id));
        }
        return friends;
    }

    public r l(String id) throws x {
        if (!SnsNetwork.befriend(me(), id)) {
            throw new x("20003: user does not exist");
        }
        return new r(id);
    }

    public void z(String status) throws x {
        me();
        SnsNetwork.post(status);
    }

    public void a(String status, File picture) throws x {
        me();
        if (!picture.exists()) {
            throw new x("picture not found: " + picture);
        }
        SnsNetwork.post(status);
    }

    public void c() throws x {
        me();
        token = null;
    }
}
