package com.dorrano.analytic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks before a report is sent, the game's analytics id, and the stored reports' file.
 */
public class Xutils {
	/** The file in the app's files folder that holds the reports waiting for a batch. */
	public static final String REPORT_FILE = "xa_reports";
	private static Xutils _instance;

	public static Xutils getIntance() {
		if (_instance == null)
			_instance = new Xutils();
		return _instance;
	}

	public void deleteReport(Context context) {
		context.deleteFile(REPORT_FILE);
	}

	public static boolean isAppNetworkPermit(Context context) {
		return context.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The activity's meta-data DORRANO_GAME_APPID, or "" when it has none.
	 */
	public static String getGameAppId(Activity activity) {
		try {
			android.os.Bundle metaData = activity.getPackageManager()
					.getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA).metaData;
			return metaData == null ? "" : metaData.getString("DORRANO_GAME_APPID", "");
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
