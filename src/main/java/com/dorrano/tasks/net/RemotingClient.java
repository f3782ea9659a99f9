/*
 * Builds one HttpClient per request with the connection and socket timeouts from Remoting's static
 * fields and a RemotingRetryHandler given this client. ResponseContentEncoding decodes gzip or
 * deflate reply bodies before Remoting reads them.
 */
package com.dorrano.tasks.net;

import org.apache.http.client.protocol.ResponseContentEncoding;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * The HttpClient of one Remoting request: Remoting's timeouts, RemotingRetryHandler, and gzip
 * replies unpacked.
 */
@SuppressWarnings("deprecation")
class RemotingClient extends DefaultHttpClient {

    RemotingClient() {
        HttpConnectionParams.setConnectionTimeout(getParams(), Remoting.CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(getParams(), Remoting.SO_TIMEOUT);
        setHttpRequestRetryHandler(new RemotingRetryHandler(this));
        addResponseInterceptor(new ResponseContentEncoding());
    }
}
