/*
 * Builds gift-request URLs against one fixed endpoint and sends them through AssetLoader. Each
 * public method stores the caller's listener, appends an action name and URL-encoded values from
 * the Bundle as query parameters, and calls sendPost. Responses come back through processResponse,
 * which hands the response's string form to the stored listener. Because there is only one
 * listener field, a response is delivered to whichever listener the most recent call stored.
 */
package com.dorrano.social.sgdp;

import android.os.Bundle;
import android.util.Log;

import com.dorrano.social.SocialContainer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

@SuppressWarnings("deprecation")
public class NetUtil {
	private static final String GIFT_BASE_URL = "http://p.requests.example/site/requestCenter/index.php?";
	private final static String ACTION_SEND = "send";
	private final static String ACTION_RECEIVE = "recevie";
	private final static String ACTION_SEND_LIST = "sendList";
	private final static String ACTION_RECEIVE_LIST = "recevieList";
	/**
	 * Shared by all requests; each public method overwrites it before sending.
	 */
	SocialContainer.XRequestListener requestListener;
	  
		
		/**
		 * A null response is logged and dropped without notifying the listener.
		 */
		final void processResponse(HttpResponse response) {
			if (response == null) {
				Log.e("", "processResponse : There is no result");
				return;
			}
			// The listener receives response.toString(), not the response body read from the
			// entity.
			final String result = response.toString();
			if (requestListener !=  null ) {
				requestListener.onComplete(result);
			}
		}
		
		private final void sendGet(String url) {

			HttpGet httpRequest = new HttpGet(url);

			new AssetLoader(this, httpRequest).start();
		}
		
		/**
		 * A null value becomes the literal text "null"; otherwise UTF-8 form encoding applies,
		 * e.g. "a b&c" becomes "a+b%26c".
		 */
		private static String encode(String value) {
			if (value == null) {
				return "null";
			}
			try {
				return URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is always supported by the Java platform, so this fallback to the raw
				// value is not expected to run.
				return value;
			}
		}
		
		private final void sendPost(String url) throws IOException {
			 // All parameters travel in the URL query string; no request body is set.
			 HttpPost httpRequest = new HttpPost(url);
			
				new AssetLoader(this, httpRequest).start();
		}
		
		 //接收
	    public void doRecevieGift(Bundle bundle, SocialContainer.XRequestListener requestListener){
	    	this.requestListener = requestListener;
	    	StringBuilder send_url = new StringBuilder(GIFT_BASE_URL);
	    	// Parameters are gKey, sig_user, auth_key and requestId, each encoded so that & or =
	    	// inside a value cannot split the query.
	    	StringBuilder url = send_url
	    			.append("a="+ACTION_RECEIVE).append("&")
	        		.append("gKey="+encode(bundle.getString("gKey"))).append("&")
	        		.append("sig_user="+encode(bundle.getString("sig_user"))).append("&")
	        		.append("auth_key="+encode(bundle.getString("auth_key"))).append("&")
	        		.append("requestId="+encode(bundle.getString("requestId")));
	    	try {
				sendPost(url.toString());
			} catch (IOException e) {
				e.printStackTrace();
			}
	    }
	    
	    //发送
	    public void doSendGift(Bundle bundle, SocialContainer.XRequestListener requestListener){
	    	this.requestListener = requestListener;
	    	StringBuilder send_url = new StringBuilder(GIFT_BASE_URL);
	    	// The Bundle's sig_user value is sent as sendUid here, followed by itemId and
	    	// itemCount.
	    	StringBuilder url = send_url
	    			.append("a="+ACTION_SEND).append("&")
	        		.append("gKey="+encode(bundle.getString("gKey"))).append("&")
	        		.append("sendUid="+encode(bundle.getString("sig_user"))).append("&")
	        		.append("auth_key="+encode(bundle.getString("auth_key"))).append("&")
	        		.append("itemId="+encode(bundle.getString("itemId"))).append("&")
	        		.append("itemCount="+encode(bundle.getString("itemCount")));
	    	try {
	    		sendPost(url.toString() );
			} catch (IOException e) {
				e.printStackTrace();
			}    	
	    }
	    
	    //list 有效接收
	    public void receiveList(Bundle bundle, SocialContainer.XRequestListener requestListener){
	    	this.requestListener = requestListener;
   	    	StringBuilder send_url = new StringBuilder(GIFT_BASE_URL);
   	    	// Asks the endpoint for the receive list, with the gKey, sig_user and auth_key values
   	    	// from the Bundle.
   	    	StringBuilder url = send_url
   	    			.append("a="+ACTION_RECEIVE_LIST).append("&")
   	        		.append("gKey="+encode(bundle.getString("gKey"))).append("&")
   	        		.append("sig_user="+encode(bundle.getString("sig_user"))).append("&")
   	        		.append("auth_key="+encode(bundle.getString("auth_key")));
   	    	try {
				sendPost(url.toString());
			} catch (IOException e) {
				e.printStackTrace();
			}
	    }
	    
	    //list 有效发送
	    public void sendList(Bundle bundle, SocialContainer.XRequestListener requestListener){
	    	 this.requestListener = requestListener;
  	    	StringBuilder send_url = new StringBuilder(GIFT_BASE_URL);
  	    	// Builds the same three parameters as receiveList, but with the send-list action.
  	    	StringBuilder url = send_url
  	    			.append("a="+ACTION_SEND_LIST).append("&")
  	        		.append("gKey="+encode(bundle.getString("gKey"))).append("&")
  	        		.append("sig_user="+encode(bundle.getString("sig_user"))).append("&")
  	        		.append("auth_key="+encode(bundle.getString("auth_key")));
  	    	try {
  	    		sendPost(url.toString());
			} catch (IOException e) {
				e.printStackTrace();
			}   	    	
	    }
}
