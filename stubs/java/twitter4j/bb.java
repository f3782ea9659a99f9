// Stand-in for twitter4j's StatusUpdate (outside SDK, obfuscated name).
package twitter4j;

import java.io.File;

public class bb {
    final String text;
    File media;

    public bb(String text) {
        this.text = text;
    }

    public bb media(File file) {
        this.media = file;
        return this;
    }
}
