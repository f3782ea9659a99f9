// Stand-in for the Sina weibo SDK's OAuth access token (outside SDK, obfuscated name).
package i.a;

public class a_2 {
    private final String userId;

    a_2(String userId) {
        this.userId = userId;
    }

    public String b() {
        return userId;
    }

    public String c() {
        return "secret-" + userId;
    }

    public String d() {
        return "sina-access-" + userId;
    }
}
