/*
 * Adapts an HTTP response to an INetworkResult when the body doesn't matter. Status 200 gives
 * onSuccess with an empty string, and any other status passes the body to onError.
 */
package com.lenovo.leos.license;

class EmptyBodyResultForwarder implements NetworkHandler.IHttpResponse
{
    /**
     * May be null; both branches check it, so a null callback drops the result.
     */
    private final NetworkUtils.INetworkResult callback;
    
    EmptyBodyResultForwarder(NetworkUtils.INetworkResult callback)
    {
        this.callback = callback;
    }
    
    @Override
    public void onResult(int status, String body)
    {
        if (status == 200)
        {
            if (this.callback != null)
            {
                this.callback.onSuccess("");
            }
        }
        else if (this.callback != null)
        {
            this.callback.onError(body);
        }
    }
}
