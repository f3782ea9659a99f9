package com.dorrano.social.sgdp;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands each page the sign-in WebView goes to to LoginDialog, which stops at the callback.
 */
class LoginWebViewClient extends WebViewClient {
	final LoginDialog dialog;

	LoginWebViewClient(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return dialog.handleRedirect(url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (dialog.handleRedirect(url)) {
			view.stopLoading();
		} else {
			super.onPageStarted(view, url, favicon);
		}
	}
}
