/*
 * Relays dialog results to an XDialogListener: the Bundle goes to onComplete and every other
 * callback becomes onCancel. Only the e_2 exception has its stack trace printed; the i_2 exception
 * is dropped silently before the cancel is reported.
 */
package com.dorrano.social.provider;

import android.os.Bundle;

import com.dorrano.social.SocialContainer.XDialogListener;

class FacebookDialogListener implements com.a.a.a.h_2 {

	final FacebookHandler handler;
	private final XDialogListener listener;

	FacebookDialogListener(FacebookHandler handler, XDialogListener dialogListener) {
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
		if (listener != null)
			listener.onCancel();
	}

}
