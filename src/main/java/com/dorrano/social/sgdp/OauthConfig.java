/*
 * Holds fixed keys for the OAuth callback, intent extras and stored preferences, plus per-instance
 * consumer credentials and an app id that stay null until their setters run.
 */
package com.dorrano.social.sgdp;

public class OauthConfig {
	
	public static final String CALLBACK_URL = "myapp://oauth";
	
	public static final String IEXTRA_AUTH_URL = "auth_url";
	public static final String IEXTRA_OAUTH_VERIFIER = "oauth_verifier";
	/**
	 * IEXTRA_OAUTH_TOKEN and PREF_KEY_TOKEN share the same string value, so either constant reads
	 * the same key.
	 */
	public static final String IEXTRA_OAUTH_TOKEN = "oauth_token";
	
	public static final String PREF_KEY_TOKEN = "oauth_token";
	public static final String PREF_KEY_SECRET = "oauth_token_secret";
	public static final String PREF_KEY_CONNECTED = "connected";
	
	private String consumer_key,consumer_secret,sns_app_id;

	public String getAppId(){
		return this.sns_app_id;
	}
	
	public String getConsumerKey(){
		return this.consumer_key;
	}
	
	public String getConsumerSecret(){
		return this.consumer_secret;
	}
	
	public void setAppId(String _id){
		this.sns_app_id = _id;
	}
	
	public void setConsumerInfo(String _key, String _secret){
		this.consumer_key = _key;
		this.consumer_secret = _secret;
	}

	

}
