/*
 * Turns an authentication result into an HTTP request. On success the returned token is stored in
 * the static NetworkHandler.st and a GET to the stored URL is issued. On failure the field is
 * cleared and the caller's response callback gets an error at once.
 */
package com.lenovo.leos.license;

import android.content.Context;

import com.lenovo.leos.push.PsAuthenServiceL.OnAuthenListener;

class AuthenResultListener implements OnAuthenListener
{
    private final Context context;
    private final String url;
    private final NetworkHandler.IHttpResponse responseCallback;
    
    AuthenResultListener(Context context, String url, NetworkHandler.IHttpResponse responseCallback)
    {
        this.context = context;
        this.url = url;
        this.responseCallback = responseCallback;
    }
    
    @Override
    public void onFinished(boolean succ, String st)
    {
        // st is written before executeHttpGet is called, so the shared field holds the new value
        // by the time the request starts.
        if (succ)
        {
            NetworkHandler.st = st;
            NetworkHandler.executeHttpGet(this.context, this.url, this.responseCallback);
        }
        else
        {
            NetworkHandler.st = null;
            // Failure is reported as status -1 with body "neterr". A response handler that
            // forwards non-200 results will pass "neterr" on to its onError.
            this.responseCallback.onResult(-1, "neterr");
        }
    }
}
