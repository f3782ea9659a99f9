/*
 * Runs one download pass for a DownloadManager. It opens the target APK with RandomAccessFile,
 * optionally asks the server for only the remaining bytes through a Range header, and writes each
 * read of up to 10 KB while updating the shared byte count and a speed estimate. When the stream
 * ends, it saves interrupt or success flags to PreferenceStore, and on success either starts the
 * installer or finishes the activity. Both branches after the transfer set finish, so the outer
 * loop runs once.
 */
package app.common;

import gameEngine.GameActivity;
import gameEngine.GameLoop;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadThread extends Thread {

	private final int version;
	final DownloadManager owner;

	DownloadThread(DownloadManager downloadManager, int version) {
		this.owner = downloadManager;
		this.version = version;
	}

	@Override
	public void run() {
		long lastTime = System.currentTimeMillis();
		long lastSize = 0;
		boolean finish = false;
		while (!finish) {
			try {
				HttpGet get = new HttpGet(owner.url);
				HttpClient client = new DefaultHttpClient();
				RandomAccessFile rafile = new RandomAccessFile(
						owner.getApkPath(DownloadManager.currentVersion), "rw");
				if (rafile.length() <= 0) {
					// An empty file has nothing to resume, so the request is sent without a Range
					// header.
					owner.resumable = false;
				}
				if (owner.resumable) {
					// The saved byte count and the file length are each cut down to whole KB and
					// the smaller one wins. For example, 50000 saved bytes (48 KB) and a
					// 51200-byte file (50 KB) give an offset of 49152.
					owner.sizeKb = PreferenceStore.getLong(
							DownloadManager.SIZE_KEY + DownloadManager.currentVersion, 0);
					long fileKb = rafile.length() / 1024;
					owner.sizeKb = owner.sizeKb / 1024;

					owner.resumeOffset = Math.min(owner.sizeKb, fileKb) * 1024;

					DownloadManager.downloadedBytes = owner.resumeOffset;
					lastSize = owner.resumeOffset;
					// Moves the file pointer so that the writes continue at the offset; the int
					// cast limits this to offsets under 2 GB.
					rafile.skipBytes((int) owner.resumeOffset);

					// Open-ended range: everything from the offset to the end.
					get.setHeader("Range", "bytes=" + owner.resumeOffset + "-");
				}

				org.apache.http.HttpResponse response = client.execute(get);
				HttpEntity entity = response.getEntity();
				owner.totalSize = entity.getContentLength();

				if (owner.resumable) {
					// On a ranged reply the content length covers only the remaining bytes, so the
					// offset is added back to get the full size.
					owner.totalSize += owner.resumeOffset;
				}

				InputStream is = entity.getContent();

				if (is != null) {

					byte[] buf = new byte[10240];
					int read = 0;
					while ((read = is.read(buf)) != -1) {
						rafile.write(buf, 0, read);
						DownloadManager.downloadedBytes += read;
						// Speed is resampled at most every 400 ms as new bytes * 1000 / elapsed
						// ms; for example, 20480 bytes over 500 ms gives 40960 bytes per second.
						if (System.currentTimeMillis() > lastTime + 400) {
							{
								long dif = DownloadManager.downloadedBytes - lastSize;

								owner.speed = (int) (dif * 1000 / (System
										.currentTimeMillis() - lastTime));
								lastSize = DownloadManager.downloadedBytes;
								lastTime = System.currentTimeMillis();
							}
						}
						// The flags are checked after the chunk is written, so the saved count
						// matches what is on disk.
						if (owner.interrupted)
							break;
						if (owner.cancelled)
							break;
					}
				}
				entity.consumeContent();
				rafile.close();

			} catch (ClientProtocolException e) {
				// A protocol or I/O failure marks the pass as interrupted, so the byte count is
				// saved for a later resume.
				owner.interrupted = true;
				e.printStackTrace();
			} catch (IOException e) {
				owner.interrupted = true;
				e.printStackTrace();
			}
			if (owner.interrupted || owner.cancelled) {
				System.out.println("写入中断");
				// The stored flag and size let the next startDownload resume from this point.
				PreferenceStore.putBoolean(DownloadManager.INTERRUPT_KEY
						+ DownloadManager.currentVersion, true);
				PreferenceStore.putLong(DownloadManager.SIZE_KEY
						+ DownloadManager.currentVersion,
						DownloadManager.downloadedBytes);
				finish = true;
			} else {
				PreferenceStore.putBoolean(DownloadManager.INTERRUPT_KEY
						+ DownloadManager.currentVersion, false);

				PreferenceStore.putBoolean(DownloadManager.SUCCEED_KEY
						+ DownloadManager.currentVersion, true);
				// Install only when the version matches the running client version; otherwise
				// close the activity.
				if (GameLoop.getCurClientVersion2() == version) {
					owner.installApk(DownloadManager.currentVersion);
				} else {
					GameActivity.instance.finish();
				}
				finish = true;
			}
		}
		// Cleared only after the loop, so isDownloading stays true for the whole pass.
		DownloadManager.downloading = false;
	}
}
