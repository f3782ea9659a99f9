/*
 * Forwards Renren auth callbacks to an XDialogListener, but completion is gated by the static
 * RenrenHandler.connected flag, which all instances share.
 */
package com.dorrano.social.provider;

import android.os.Bundle;

import com.renren.api.connect.android.exception.RenrenAuthError;
import com.renren.api.connect.android.view.RenrenAuthListener;
import com.dorrano.social.SocialContainer;

class RenrenAuthDialogListener implements RenrenAuthListener {
	private final SocialContainer.XDialogListener listener;
	final RenrenHandler handler;

	RenrenAuthDialogListener(RenrenHandler handler, SocialContainer.XDialogListener listener) {
		this.handler = handler;
		this.listener = listener;
	}

	public void a() {
		this.listener.onCancel();
	}

	public void a(Bundle values) {
		// only the first completed login is passed on
		if (!RenrenHandler.connected) {
			// The flag is set before onComplete and is never cleared here, so later completions on
			// any instance are dropped until other code resets it.
			RenrenHandler.connected = true;
			this.listener.onComplete(values);
		}
	}

	public void a(RenrenAuthError error) {
		this.listener.onException(error);
	}

	public void b(Bundle values) {
		this.listener.onCancel();
	}
}
