package com.dorrano.analytic.utils;

import com.dorrano.analytic.SpeedTestCallback;
import com.dorrano.core.Config;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Measures the download speed from the analytics host (Config xa_target).
 */
@SuppressWarnings("deprecation")
public class DownloadTester {
	private static DownloadTester _instance;
	String host;

	public interface GetHostListener {
		void onCancel();

		void onComplete();

		void onException(Exception e);
	}

	public static DownloadTester getInstance() {
		if (_instance == null)
			_instance = new DownloadTester();
		return _instance;
	}

	/**
	 * Takes the host to test; the listener's onCancel when none is set.
	 */
	public void getHostList(GetHostListener listener) {
		host = (String) Config.getConfig("xa_target");
		if (host == null)
			listener.onCancel();
		else
			listener.onComplete();
	}

	/**
	 * Downloads from the host on a thread of its own; a failed download reports nothing.
	 */
	public void getDownloadSpeed(SpeedTestCallback callback) {
		new SpeedTestThread(this, callback).start();
	}

	long download() throws Exception {
		long start = System.currentTimeMillis();
		HttpResponse response = new DefaultHttpClient().execute(new HttpGet(host));
		long bytes = EntityUtils.toByteArray(response.getEntity()).length;
		return bytes * 1000 / Math.max(1, System.currentTimeMillis() - start);
	}
}
