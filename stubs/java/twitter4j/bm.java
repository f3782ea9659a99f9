// Stand-in for twitter4j's TwitterException (outside SDK, obfuscated name).
package twitter4j;

public class bm extends Exception {
    public bm(String message) {
        super(message);
    }
}
