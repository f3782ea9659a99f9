// Stand-in for the Lenovo push engine's device information (outside SDK class): values from android.os.Build and Settings.
package com.lenovo.leos.push;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

public class PsDeviceInfo {
    public static String getDeviceVendor(Context context) {
        return Build.MANUFACTURER;
    }

    public static String getDeviceFamily(Context context) {
        return Build.BRAND;
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static String getDeviceCategory(Context context) {
        return "phone";
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getLeosApiLevel(Context context) {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getAppstoreVersion(Context context) {
        return "";
    }

    public static String getLanguage(Context context) {
        return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
    }
}
