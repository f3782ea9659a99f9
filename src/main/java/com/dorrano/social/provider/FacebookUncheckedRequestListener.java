/*
 * Forwards response strings, the three exception types and the i_2 cancel to an XRequestListener
 * like the other plain request listeners, but with no null checks. The listener given to the
 * constructor must be non-null, or any callback throws NullPointerException.
 */
package com.dorrano.social.provider;

import com.dorrano.social.SocialContainer.XRequestListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class FacebookUncheckedRequestListener implements com.a.a.a.d_2 {

	private final XRequestListener listener;
	final FacebookHandler handler;

	FacebookUncheckedRequestListener(FacebookHandler handler,
			XRequestListener requestListener) {
		this.handler = handler;
		this.listener = requestListener;
	}

	@Override
	public void a(IOException e, Object state) {
		listener.onException(e);

	}

	@Override
	public void a(String resp, Object state) {
		listener.onComplete(resp);

	}

	@Override
	public void a(FileNotFoundException e, Object state) {
		listener.onException(e);
	}

	@Override
	public void a(MalformedURLException e, Object state) {
		listener.onException(e);
	}

	@Override
	public void a(com.a.a.a.i_2 e, Object state) {
		listener.onCancel();

	}

}
