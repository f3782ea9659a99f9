// Stand-in for the Lenovo push engine's log settings (outside SDK class): debug level from the system property lenovo.debug.
package com.lenovo.leos.push;

import android.content.Context;

public class PsLogUtil {
    public static int getDebugLevel(Context context) {
        return Integer.getInteger("lenovo.debug", 0);
    }
}
