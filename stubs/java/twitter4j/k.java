// Stand-in for twitter4j's DirectMessage (outside SDK, obfuscated name).
package twitter4j;

public class k {
    private final String text;
    private final String recipient;

    k(String text, String recipient) {
        this.text = text;
        this.recipient = recipient;
    }

    public String b() {
        return text;
    }

    public String g() {
        return recipient;
    }
}
