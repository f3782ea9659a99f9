// Stand-in for the Lenovo licence server's request helper (outside SDK class, licence server): fetches an ST token
// through PsAuthenServiceL, then asks NetworkHandler, which always refuses.
package com.lenovo.leos.license;

import android.content.Context;

import com.lenovo.leos.push.PsAuthenServiceL;

public class NetworkUtils {
    public interface INetworkResult {
        void onSuccess(String body);

        void onError(String error);
    }

    public static void checkInstallPermissionP(Context context, String pkg, String versionCode, String type, String mode, INetworkResult result) {
        String url = "license?pkg=" + pkg + "&version=" + versionCode + "&type=" + type + "&mode=" + mode;
        PsAuthenServiceL.getStData(context, "appstore.lps.lenovo.com", new AuthenResultListener(context, url, new HttpResultForwarder(result)), false);
    }
}
