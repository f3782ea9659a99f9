// Stand-in for twitter4j's IDs (outside SDK, obfuscated name; its real name is not in the game's code).
package twitter4j;

public class ag {
    private final long[] ids;

    ag(long[] ids) {
        this.ids = ids;
    }

    public long[] e() {
        return ids;
    }
}
