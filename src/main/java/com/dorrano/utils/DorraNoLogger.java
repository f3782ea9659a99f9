package com.dorrano.utils;

import android.util.Log;

/**
 * The engine's log; level is an android.util.Log priority (2 = VERBOSE ... 6 = ERROR).
 */
public class DorraNoLogger {
    public static final String TAG = "DorraNo";

    public static void log(int level, String message) {
        Log.println(level, TAG, message);
    }
}
