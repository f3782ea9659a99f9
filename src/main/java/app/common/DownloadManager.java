/*
 * Downloads an update APK to a folder on external storage and, once it is complete, hands it to
 * the system package installer. startDownload reads per-version flags from PreferenceStore to
 * choose between resuming, installing an already finished file, or starting fresh, then starts a
 * DownloadThread that writes the file and updates the static progress counters. The flags are
 * stored under the interrupt, size and success keys with the version number appended, so both
 * classes must key them with the same currentVersion. The progress getters read fields that the
 * worker thread writes without any locking.
 */
package app.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;

import java.io.File;
import java.io.RandomAccessFile;

public class DownloadManager {
	public static final String INTERRUPT_KEY = "DOWNLOAD_HAS_INTERRUPT";

	public static final String SIZE_KEY = "DOWNLOAD_SIZE";

	public static final String SUCCEED_KEY = "DOWNLOAD_SUCECEED";
	String url = "http://203.0.113.10:18080/soft/basicEngine.apk";

	private static final String GAME_DIR = "/samplestudio";

	private static final String VERSION_FLAG_KEY = "DOWNLOAD_HAS_VERTION";

	/**
	 * Set by the constructor, and getApkPath builds on it, so a DownloadManager must be
	 * constructed before any path is built.
	 */
	private static String downloadDir = "";

	private static String cacheDir = "";

	static boolean downloading = false;

	/**
	 * Bytes written so far, including any resumed prefix; the worker thread updates it after every
	 * chunk.
	 */
	static long downloadedBytes = 0;

	/**
	 * Version suffix for the preference keys; DownloadThread also uses it to name the file it
	 * writes.
	 */
	public static int currentVersion = 0;

	String appName = "DragonKingdom";

	long elapsedTime = 0;

	long totalSize = 0;

	int speed = 0;

	long sizeKb = 0;

	boolean interrupted = false;

	boolean cancelled = false;

	/**
	 * Whether the worker may continue a partial file with an HTTP Range request; startDownload
	 * recomputes it and the worker clears it when the file is empty.
	 */
	boolean resumable = true;

	/**
	 * Byte position in the file where a resumed download starts writing.
	 */
	long resumeOffset = 0;

	public DownloadManager(String url) {
		this.url = url;
		System.out.println("url= " + url);
		File dir = Environment.getExternalStorageDirectory();
		downloadDir = dir.getPath() + GAME_DIR;

	}

	public static boolean isDownloading() {
		return downloading;
	}

	public static boolean isSucceed(int currentDownloadVersion) {
		return PreferenceStore.getBoolean(SUCCEED_KEY + currentDownloadVersion, false);
	}

	final String getApkPath(int version) {
		return downloadDir + "/" + appName + version + ".apk";
	}

	public static long getDownloadedBytes() {
		return downloadedBytes;
	}

	public void startDownload(int version) {

		if (version == GameLoop.getCurClientVersion2()) {
		}
		cancelled = false;
		currentVersion = version;
		// Resume only if the last attempt for this version was flagged as interrupted (true when
		// no flag exists) and saved more than 10240 bytes; for example, 8192 saved bytes means a
		// full restart.
		resumable = PreferenceStore.getBoolean(INTERRUPT_KEY
				+ currentVersion, true)
				&& PreferenceStore.getLong(SIZE_KEY + currentVersion, 0) > 10240;
		if (!GameActivity.instance.isStorageAvailable()) {
			GameDialogs.showMessage2("存储卡不存在");
			downloading = false;
			return;
		}
		// Read the old success flag and then clear it, so success is only recorded again when a
		// worker finishes.
		boolean current = PreferenceStore.getBoolean(SUCCEED_KEY
				+ currentVersion, false);
		PreferenceStore.putBoolean(SUCCEED_KEY + currentVersion, false);
		File baseDir = new File(downloadDir);
		if (!baseDir.exists()) {
			baseDir.mkdir();
			// A directory that was just created holds no partial file, so there is nothing to
			// resume.
			resumable = false;
		} else {
			// A download for this version finished earlier: if the file is still there, install it
			// when it is larger than 4 * 1024 * 1024 = 4194304 bytes and matches the client
			// version, and return in every case without downloading. If the file is gone, fall
			// through and download again.
			if (current) {
				if (new File(getApkPath(version)).exists()) {
					long currentSize = 0;
					try {
						// The file is opened only to read its length; if opening fails the size
						// stays 0 and nothing is installed.
						currentSize = new RandomAccessFile(
								getApkPath(currentVersion), "rw").length();
					} catch (Exception e) {
					}

					if (GameLoop.getCurClientVersion2() == version
							&& currentSize > 4 * 1024 * 1024) {
						installApk(version);
					}
					return;
				} else {
					PreferenceStore.putBoolean(SUCCEED_KEY + currentVersion,
							false);
				}

			}
		}

		// Reset progress before the thread starts so the getters do not show numbers from an
		// earlier run.
		downloading = true;
		totalSize = 0;
		downloadedBytes = 0;
		speed = 0;
		interrupted = false;
		Thread downloadThread = new DownloadThread(this, version);
		downloadThread.start();

	}

	public long getTotalSizeKb() {
		return getTotalKb();
	}

	public int getTotalKb() {
		// Integer division truncates, so 1535 bytes reports as 1 KB.
		return (int) (totalSize / 1024);
	}

	/**
	 * Opens the APK with a view intent using the package-archive MIME type, then finishes the game
	 * activity.
	 */
	void installApk(int version) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(getApkPath(version))),
				"application/vnd.android.package-archive");

		GameActivity.instance.startActivity(intent);

		GameActivity.instance.finish();
	}

	public int getDownloadedKb() {
		return (int) (downloadedBytes / 1024);
	}

	/**
	 * Worked example: 2 MB written of 8 MB total gives 25; the result is clamped to 0..100, and a
	 * zero total returns 0 so there is no division by zero.
	 */
	public int getPercent() {
		if (totalSize != 0)
			return MathUtil.clampInt((int) (downloadedBytes * 100 / totalSize),
					0, 100);
		return 0;
	}

	public int getSpeed() {
		return speed;
	}

	/**
	 * Only sets a flag, which the worker checks after each buffer it writes.
	 */
	public void cancel() {
		cancelled = true;
	}

}
