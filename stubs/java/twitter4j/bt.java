// Stand-in for twitter4j's User (outside SDK, obfuscated name): a user of the in-memory network.
package twitter4j;

import java.util.List;

import standin.sns.SnsNetwork;

/**
 * Most profile values here are fixed, not the user's own data as the real User gives.
 */
public class bt {
    private final String id;

    bt(String id) {
        this.id = id;
    }

    public long a() {
        return Long.parseLong(id);
    }

    public String b() {
        return SnsNetwork.name(id);
    }

    public String d() {
        return "";
    }

    public String h() {
        return "sns://user/" + id + "/photo";
    }

    public String i() {
        return "sns://user/" + id;
    }

    public String A() {
        return "zh";
    }

    public ay l() {
        List<String> posts = SnsNetwork.posts;
        return new ay(posts.isEmpty() ? "" : posts.get(posts.size() - 1), this);
    }

    public int k() {
        return SnsNetwork.friendsOf(id).size();
    }

    public int t() {
        return SnsNetwork.friendsOf(id).size();
    }

    public int v() {
        return 0;
    }

    public String x() {
        return "Beijing";
    }
}
