// Stand-in for twitter4j's Twitter client (outside SDK, sign-in service, obfuscated name): OAuth1 tokens and the
// REST calls answered from the in-memory network; no network.
package twitter4j;

import java.util.ArrayList;
import java.util.List;

import standin.sns.SnsNetwork;

/**
 * Answers from the in-memory SnsNetwork instead of Twitter's API, so no request leaves the
 * process; direct messages are kept only in this client's own list.
 */
public class bi {
    private final twitter4j.c.a_2 configuration;
    private twitter4j.b.a_2 accessToken;
    private final as sent = new as();

    bi(twitter4j.c.a_2 configuration) {
        this.configuration = configuration;
    }

    public void a(twitter4j.b.a_2 token) {
        this.accessToken = token;
    }

    public twitter4j.b.j_2 a(String callback) throws bm {
        if (configuration == null || configuration.consumerKey == null) {
            throw new bm("401: consumer key missing");
        }
        return new twitter4j.b.j_2("tw-request-" + configuration.consumerKey, callback);
    }

    public twitter4j.b.a_2 a(twitter4j.b.j_2 requestToken, String verifier) throws bm {
        if (!String.valueOf(requestToken.token.hashCode()).equals(verifier)) {
            throw new bm("401: verifier rejected");
        }
        accessToken = new twitter4j.b.a_2(Long.parseLong(SnsNetwork.ME));
        return accessToken;
    }

    private String me() throws bm {
        if (accessToken == null) {
            throw new bm("401: not signed in");
        }
        return String.valueOf(accessToken.b());
    }

    public ay d(String text) throws bm {
        SnsNetwork.post(text);
        return new ay(text, new bt(me()));
    }

    public ay a(bb update) throws bm {
        if (update.media != null && !update.media.exists()) {
            throw new bm("media not found: " + update.media);
        }
        return d(update.text);
    }

    public bt e(String id) throws bm {
        me();
        if (!SnsNetwork.exists(id)) {
            throw new bm("404: no such user " + id);
        }
        return new bt(id);
    }

    public ag s(long id) throws bm {
        me();
        List<String> friends = SnsNetwork.friendsOf(String.valueOf(id));
        long[] ids = new long[friends.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = Long.parseLong(friends.get(i));
        }
        return new ag(ids);
    }

    public k c(String recipient, String text) throws bm {
        me();
        k message = new k(text, recipient);
        sent.add(message);
        return message;
    }

    public as x() throws bm {
        me();
        return sent;
    }

    public List q() throws bm {
        String me = me();
        List<ay> timeline = new ArrayList<ay>();
        for (String post : SnsNetwork.posts) {
            timeline.add(new ay(post, new bt(me)));
        }
        return timeline;
    }
}
