// Stand-in for twitter4j's AccessToken (outside SDK, obfuscated name).
package twitter4j.b;

public class a_2 {
    private final long userId;

    public a_2(long userId) {
        this.userId = userId;
    }

    public long b() {
        return userId;
    }

    public String c() {
        return "secret-" + userId;
    }

    public String d() {
        return "tw-access-" + userId;
    }
}
