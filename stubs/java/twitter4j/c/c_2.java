// Stand-in for twitter4j's ConfigurationBuilder (outside SDK, obfuscated name).
package twitter4j.c;

public class c_2 {
    private String key, secret;

    public c_2 f(String key) {
        this.key = key;
        return this;
    }

    public c_2 g(String secret) {
        this.secret = secret;
        return this;
    }

    public a_2 a() {
        return new a_2(key, secret);
    }
}
