// Stand-in for the Facebook Android SDK's dialog listener (outside SDK, obfuscated name).
package com.a.a.a;

import android.os.Bundle;

public interface h_2 {
    void a();

    void a(Bundle values);

    void a(e_2 e);

    void a(i_2 e);
}
