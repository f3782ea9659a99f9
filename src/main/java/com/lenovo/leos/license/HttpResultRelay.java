/*
 * Relays an HTTP response body to an INetworkResult. It picks onSuccess for status 200 and onError
 * for every other status, and ignores the result when no callback is set.
 */
package com.lenovo.leos.license;

class HttpResultRelay implements NetworkHandler.IHttpResponse
{
    private final NetworkUtils.INetworkResult callback;
    
    HttpResultRelay(NetworkUtils.INetworkResult callback)
    {
        this.callback = callback;
    }
    
    @Override
    public void onResult(int status, String body)
    {
        if (status == 200)
        {
            if (this.callback!= null)
            {
                this.callback.onSuccess(body);
            }
        }
        else if (this.callback != null)
        {
            this.callback.onError(body);
        }
    }
}
