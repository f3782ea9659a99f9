/*
 * Passes a Renren request's raw string response to the XRequestListener's onComplete and a
 * RenrenError to onException. Both are skipped when the listener is null, and the Throwable
 * overload has no effect.
 */
package com.dorrano.social.provider;

import com.renren.api.connect.android.RequestListener;
import com.renren.api.connect.android.exception.RenrenError;
import com.dorrano.social.SocialContainer;

class RenrenRequestDelegate implements RequestListener {
	SocialContainer.XRequestListener listener;
	final RenrenHandler handler;

	RenrenRequestDelegate(RenrenHandler handler, SocialContainer.XRequestListener listener) {
		this.handler = handler;
		this.listener = listener;
	}

	public void a(RenrenError e) {
		if (this.listener != null)
			this.listener.onException(e);
	}

	public void a(Throwable e) {
	}

	public void a(String response) {
		if (this.listener != null)
			this.listener.onComplete(response);
	}
}
