/*
 * Forwards RenrenAuthListener callbacks to an XDialogListener. a(Bundle) goes to onComplete and
 * the error overload goes to onException. Both a() and b(Bundle) become onCancel, and the bundle
 * from b is dropped.
 */
package com.dorrano.social.provider;

import android.os.Bundle;

import com.renren.api.connect.android.exception.RenrenAuthError;
import com.renren.api.connect.android.view.RenrenAuthListener;
import com.dorrano.social.SocialContainer;

class RenrenAuthDelegate implements RenrenAuthListener {
	/**
	 * Must be non-null, since every callback dereferences it without a check.
	 */
	SocialContainer.XDialogListener listener;
	final RenrenHandler handler;

	RenrenAuthDelegate(RenrenHandler handler, SocialContainer.XDialogListener listener) {
		this.handler = handler;
		this.listener = listener;
	}

	public void a() {
		this.listener.onCancel();
	}

	public void a(Bundle values) {
		this.listener.onComplete(values);
	}

	public void a(RenrenAuthError error) {
		this.listener.onException(error);
	}

	public void b(Bundle values) {
		this.listener.onCancel();
	}
}
