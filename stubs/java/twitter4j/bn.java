// Stand-in for twitter4j's TwitterFactory (outside SDK, obfuscated name).
package twitter4j;

public class bn {
    private final twitter4j.c.a_2 configuration;

    public bn() {
        this(null);
    }

    public bn(twitter4j.c.a_2 configuration) {
        this.configuration = configuration;
    }

    public bi a() {
        return new bi(configuration);
    }
}
