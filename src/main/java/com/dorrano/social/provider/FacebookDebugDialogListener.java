/*
 * Passes the com.a.a.a.h_2 dialog callbacks straight to an XDialogListener and does not touch
 * preferences. The Bundle result goes to onComplete. The no-argument callback and both exception
 * callbacks become onCancel, and the exceptions have their stack traces printed first.
 */
package com.dorrano.social.provider;

import android.os.Bundle;

import com.dorrano.social.SocialContainer.XDialogListener;

class FacebookDebugDialogListener implements com.a.a.a.h_2 {

	final FacebookHandler handler;
	private final XDialogListener listener;

	FacebookDebugDialogListener(FacebookHandler handler, XDialogListener dialogListener) {
		this.handler = handler;
		this.listener = dialogListener;
	}

	@Override
	public void a() {
		if (listener != null)
			listener.onCancel();
	}

	@Override
	public void a(Bundle values) {
		if (listener != null)
			listener.onComplete(values);
	}

	@Override
	public void a(com.a.a.a.e_2 e) {
		e.printStackTrace();
		if (listener != null)
			listener.onCancel();
	}

	@Override
	public void a(com.a.a.a.i_2 e) {
		e.printStackTrace();
		if (listener != null)
			listener.onCancel();
	}

}
