package com.dorrano.social.sgdp;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Runs one gift-center request off the caller's thread and hands the answer to NetUtil; a
 * transport failure hands on null.
 */
@SuppressWarnings("deprecation")
class AssetLoader extends Thread {
	final NetUtil netUtil;
	private final HttpUriRequest request;

	AssetLoader(NetUtil netUtil, HttpUriRequest request) {
		this.netUtil = netUtil;
		this.request = request;
	}

	@Override
	public void run() {
		HttpResponse response = null;
		try {
			response = new DefaultHttpClient().execute(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		netUtil.processResponse(response);
	}
}
