// Stand-in for twitter4j's Status (outside SDK, obfuscated name).
package twitter4j;

public class ay {
    private final String text;
    private final bt user;

    ay(String text, bt user) {
        this.text = text;
        this.user = user;
    }

    public String c() {
        return text;
    }

    public bt m() {
        return user;
    }
}
