/*
 * Tells Apache HttpClient whether to resend a request after an IOException. Once the count reaches
 * Remoting.REMOTING_RETRY_COUNT it refuses. Below that, a dropped response is retried and a failed
 * SSL handshake is not. Other failures are retried only for requests that carry no body.
 */
package com.dorrano.tasks.net;

import com.dorrano.utils.DorraNoLogger;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

class RemotingRetryHandler implements HttpRequestRetryHandler{
	final RemotingClient owner;
	
	RemotingRetryHandler(final RemotingClient owner){
    	this.owner = owner;
	}
	public boolean retryRequest(final IOException ioException,final int _retryCount,final HttpContext httpContext){
		boolean ret = true; 
     	
        // The >= test means a count equal to the limit already stops retrying.
        if(_retryCount >= Remoting.REMOTING_RETRY_COUNT) {
     	   // Do not retry if over max retry count
     	   DorraNoLogger.log(2,"Remoting->HttpRequestRetryHandler : Retry count limit exceeded.");
     	   ret = false;
     	}else{
     	   DorraNoLogger.log(2,"Remoting->HttpRequestRetryHandler : Retry count " + _retryCount);
	       if (ioException instanceof NoHttpResponseException) {
	           // Retry if the server dropped connection on us
	           ret = true;
	       }else if(ioException instanceof SSLHandshakeException){
	       	 DorraNoLogger.log(2,"Remoting->HttpRequestRetryHandler : SSLHandshakeException");
	       	 ret = false;
	       }else{
	       	 // Retry only requests that carry no entity
	       	 HttpRequest request = (HttpRequest) httpContext.getAttribute("http.request");
	       	 // Reads the request HttpClient stores under the http.request context key. A request
	       	 // with an entity, such as a POST, is not resent, since its body may already have
	       	 // reached the server.
	       	 ret = !(request instanceof HttpEntityEnclosingRequest);
	       }
      }
      return ret;
	}
}
