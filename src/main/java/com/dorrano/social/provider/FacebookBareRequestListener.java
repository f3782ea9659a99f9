/*
 * Forwards the five com.a.a.a.d_2 callbacks to an XRequestListener unchanged: the response string
 * goes to onComplete, the three I/O-related exceptions go to onException, and the i_2 exception
 * goes to onCancel. The state argument is never read, and a null listener makes every callback a
 * no-op.
 */
package com.dorrano.social.provider;

import com.dorrano.social.SocialContainer.XRequestListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class FacebookBareRequestListener implements com.a.a.a.d_2 {

	private final XRequestListener listener;
	final FacebookHandler handler;

	FacebookBareRequestListener(FacebookHandler handler,
			XRequestListener requestListener) {
		this.handler = handler;
		this.listener = requestListener;
	}

	@Override
	public void a(IOException e, Object state) {
		if (listener != null)
			listener.onException(e);

	}

	@Override
	public void a(String resp, Object state) {
		if (listener != null)
			listener.onComplete(resp);
	}

	@Override
	public void a(FileNotFoundException e, Object state) {
		if (listener != null)
			listener.onException(e);

	}

	@Override
	public void a(MalformedURLException e, Object state) {
		if (listener != null)
			listener.onException(e);

	}

	@Override
	public void a(com.a.a.a.i_2 e, Object state) {
		if (listener != null)
			listener.onCancel();
	}

}
