/*
 * Starts the handler's "me" request on its own thread, and FacebookUserIdListener receives the
 * reply.
 */
package com.dorrano.social.provider;

import android.os.Looper;

class FacebookUserIdThread extends Thread {
	final FacebookHandler handler;

	public FacebookUserIdThread(FacebookHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		this.handler.mAsyncRunner.a("me", new FacebookUserIdListener(this));
	}
}
