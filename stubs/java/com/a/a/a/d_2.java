// Stand-in for the Facebook Android SDK's request listener (outside SDK, obfuscated name).
package com.a.a.a;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public interface d_2 {
    void a(String response, Object state);

    void a(IOException e, Object state);

    void a(FileNotFoundException e, Object state);

    void a(MalformedURLException e, Object state);

    void a(i_2 e, Object state);
}
