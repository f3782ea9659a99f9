// Stand-in for twitter4j's ResponseList of direct messages (outside SDK, obfuscated name).
package twitter4j;

import java.util.ArrayList;

public class as extends ArrayList<k> {
}
