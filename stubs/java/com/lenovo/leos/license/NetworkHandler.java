// Stand-in for the Lenovo licence server's HTTP layer (outside SDK class, licence server): every request is refused
// with status 403, no network.
package com.lenovo.leos.license;

import android.content.Context;

public class NetworkHandler {
    public static String st;

    public interface IHttpResponse {
        void onResult(int status, String body);
    }

    public static void executeHttpGet(Context context, String url, IHttpResponse response) {
        response.onResult(403, "");
    }
}
