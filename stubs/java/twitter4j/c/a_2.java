// Stand-in for twitter4j's Configuration (outside SDK, obfuscated name): the consumer key pair.
package twitter4j.c;

public class a_2 {
    public final String consumerKey;
    public final String consumerSecret;

    a_2(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
