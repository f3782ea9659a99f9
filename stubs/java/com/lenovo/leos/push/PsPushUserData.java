// Stand-in for the Lenovo push engine's user-data store (outside SDK class): one SharedPreferences file per section.
package com.lenovo.leos.push;

import android.content.Context;

public class PsPushUserData {
    private static android.content.SharedPreferences prefs(Context context, String section) {
        return context.getSharedPreferences("lenovo_" + section, Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String section, String key) {
        return prefs(context, section).getString(key, null);
    }

    public static void setValue(Context context, String section, String key, String value) {
        prefs(context, section).edit().putString(key, value).commit();
    }

    public static void delAllValue(Context context, String section) {
        prefs(context, section).edit().clear().commit();
    }
}
