/*
 * Maps each d_2 callback overload onto an XRequestListener. A response string goes to onComplete,
 * the FileNotFoundException, IOException and MalformedURLException overloads go to onException,
 * and the i_2 overload becomes onCancel. With a null listener every callback does nothing, and the
 * state argument is never read.
 */
package com.dorrano.social.provider;

import com.a.a.a.d_2;
import com.a.a.a.i_2;
import com.dorrano.social.SocialContainer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class FacebookRequestForwarder implements d_2 {
	private final SocialContainer.XRequestListener listener;
	final FacebookHandler handler;

	FacebookRequestForwarder(FacebookHandler handler, SocialContainer.XRequestListener listener) {
		this.handler = handler;
		this.listener = listener;
	}

	/**
	 * The i_2 object is not passed on, so the listener learns only that a cancel happened.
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
