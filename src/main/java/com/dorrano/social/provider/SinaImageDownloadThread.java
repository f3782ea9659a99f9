/*
 * Downloads imageUrl into a file under xcloud_image on external storage using the handler's
 * weiboClient. It then reports onComplete("true"), or passes a weibo.x exception to the listener;
 * a null listener gets neither.
 */
package com.dorrano.social.provider;

import android.os.Environment;

import com.dorrano.social.SocialContainer;

import java.io.File;

class SinaImageDownloadThread extends Thread {
	private final String fileName;
	private final String imageUrl;
	private final SocialContainer.XRequestListener listener;
	final SinaHandler handler;

	SinaImageDownloadThread(SinaHandler sinaHandler, String filename, String pictureUrl, SocialContainer.XRequestListener listener) {
		this.handler = sinaHandler;
		this.fileName = filename;
		this.imageUrl = pictureUrl;
		this.listener = listener;
	}

	public synchronized void run() {
		File sdcardDir = new File("");
		try {
			// If this throws, the thread returns without any listener callback.
			sdcardDir = Environment.getExternalStorageDirectory();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// With a storage root of /sdcard and fileName a.png, the target is
		// /sdcard/xcloud_image/a.png.
		String bitmapName = sdcardDir.toString() + "/xcloud_image/" + this.fileName;
		File file = new File(bitmapName);

		this.handler.weiboClient.g(this.handler.accessToken.d(), this.handler.accessToken.c());
		try {
			this.handler.weiboClient.a(this.imageUrl, file);
		} catch (weibo.x e) {
			if (this.listener != null) {
				this.listener.onException(e);
			}
			// Returning here keeps the success callback from following a failure.
			return;
		}
		if (this.listener != null)
			this.listener.onComplete("true");
	}
}
