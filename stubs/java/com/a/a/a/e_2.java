// Stand-in for the Facebook Android SDK's dialog error (outside SDK, obfuscated name).
package com.a.a.a;

public class e_2 extends Exception {
    public e_2(String message) {
        super(message);
    }
}
