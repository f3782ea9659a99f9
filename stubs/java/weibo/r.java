// Stand-in for the Sina weibo SDK's user (outside SDK, obfuscated name): a user of the in-memory network.
package weibo;

import standin.sns.SnsNetwork;

public class r {
    public final String id;
    public final String name;

    r(String id) {
        this.id = id;
        this.name = SnsNetwork.name(id);
    }

    @Override
    public String toString() {
        return SnsNetwork.userJson(id).toString();
    }
}
