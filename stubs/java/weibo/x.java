// Stand-in for the Sina weibo SDK's API exception (outside SDK, obfuscated name).
package weibo;

public class x extends Exception {
    public x(String message) {
        super(message);
    }
}
