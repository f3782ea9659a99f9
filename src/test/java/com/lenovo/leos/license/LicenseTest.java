/*
 * Runs License.verifyLicense on a fully set-up Robolectric activity, with an empty string as the
 * licence argument, and checks its callback result. Before the check the test grants the
 * phone-state permission and sets a device id on the shadow TelephonyManager. It then idles the
 * main looper so any work the check posted there runs before the assertion. Every result is
 * collected in a list, so both the number of callback calls and their values are checked.
 */
package com.lenovo.leos.license;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Without a licence file the check asks the licence server, whose stand-in always refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseTest {

    @Test
    public void checkWithoutLicenceFileIsRefusedOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
        // Every callback call adds an entry, so a second or late answer would show up as an extra
        // element.
        final List<Boolean> results = new ArrayList<Boolean>();
        License.verifyLicense(activity, "", activity.getPackageName(), 1, true, new License.VerifyCallback() {
            public void onResult(boolean result, String info) {
                results.add(result);
            }
        });
        // Idling runs the tasks waiting on the main looper, including any result the check posted
        // there.
        shadowOf(activity.getMainLooper()).idle();
        // Exactly one result is expected, and it must be false.
        assertEquals(java.util.Arrays.asList(false), results);
    }
}
