package com.dorrano.social.sgdp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.dorrano.social.SocialContainer.XDialogListener;

/**
 * The network's sign-in page in a WebView. The redirect to OauthConfig.CALLBACK_URL ends it:
 * its oauth_token and oauth_verifier go to the listener's onComplete; back goes to onCancel.
 */
public class LoginDialog extends Dialog implements DialogInterface.OnCancelListener {
	private final String url;
	private final XDialogListener listener;
	private boolean finished;

	public LoginDialog(Activity activity, String url, XDialogListener listener) {
		super(activity);
		this.url = url;
		this.listener = listener;
		setOnCancelListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(getContext());
		webView.setWebViewClient(new LoginWebViewClient(this));
		setContentView(webView);
		webView.loadUrl(url);
	}

	/**
	 * True when url is the callback, which then ends the dialog.
	 */
	boolean handleRedirect(String url) {
		if (!url.startsWith(OauthConfig.CALLBACK_URL)) {
			return false;
		}
		if (!finished) {
			finished = true;
			Uri uri = Uri.parse(url);
			Bundle values = new Bundle();
			values.putString(OauthConfig.IEXTRA_OAUTH_TOKEN, uri.getQueryParameter(OauthConfig.IEXTRA_OAUTH_TOKEN));
			values.putString(OauthConfig.IEXTRA_OAUTH_VERIFIER, uri.getQueryParameter(OauthConfig.IEXTRA_OAUTH_VERIFIER));
			dismiss();
			listener.onComplete(values);
		}
		return true;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (!finished) {
			finished = true;
			listener.onCancel();
		}
	}
}
