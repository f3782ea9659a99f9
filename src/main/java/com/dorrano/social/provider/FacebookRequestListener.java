/*
 * Relays d_2 callbacks to an optional XRequestListener. Response text reaches onComplete, each of
 * the three exception overloads reaches onException, and the i_2 overload reaches onCancel. A null
 * listener silences all five callbacks, and state is ignored throughout.
 */
package com.dorrano.social.provider;

import com.a.a.a.d_2;
import com.a.a.a.i_2;
import com.dorrano.social.SocialContainer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class FacebookRequestListener implements d_2 {
	private final SocialContainer.XRequestListener listener;
	final FacebookHandler handler;

	FacebookRequestListener(FacebookHandler handler, SocialContainer.XRequestListener listener) {
		this.handler = handler;
		this.listener = listener;
	}

	/**
	 * Only the fact of the call is reported; e and state are dropped.
	 */
	public void a(i_2 e, Object state) {
		if (this.listener != null)
			this.listener.onCancel();
	}

	public void a(FileNotFoundException e, Object state) {
		if (this.listener != null)
			this.listener.onException(e);
	}

	public void a(IOException e, Object state) {
		if (this.listener != null)
			this.listener.onException(e);
	}

	public void a(String response, Object state) {
		if (this.listener != null)
			this.listener.onComplete(response);
	}

	public void a(MalformedURLException e, Object state) {
		if (this.listener != null)
			this.listener.onException(e);
	}
}
