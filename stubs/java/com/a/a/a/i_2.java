// Stand-in for the Facebook Android SDK's API error (outside SDK, obfuscated name).
package com.a.a.a;

public class i_2 extends Exception {
    public i_2(String message) {
        super(message);
    }
}
