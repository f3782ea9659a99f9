/*
 * Passes an HTTP response to an INetworkResult. Status 200 sends the body to onSuccess and any
 * other status sends it to onError. A null callback drops the result.
 */
package com.lenovo.leos.license;

class HttpResultForwarder implements NetworkHandler.IHttpResponse
{
    private final NetworkUtils.INetworkResult callback;
    
    HttpResultForwarder(NetworkUtils.INetworkResult callback)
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
