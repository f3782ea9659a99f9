package com.dorrano.analytic;

import android.app.Activity;
import android.content.Context;

/**
 * How reports go out, kept in the app's preferences: 0 (the default) sends each report at once,
 * anything else keeps them for the next batch.
 */
public class ReportPolicy {
	private static ReportPolicy _instance;

	public static ReportPolicy getIntance() {
		if (_instance == null)
			_instance = new ReportPolicy();
		return _instance;
	}

	public int getReportPolicy(Context context) {
		return context.getSharedPreferences("xa_policy", Context.MODE_PRIVATE).getInt("policy", 0);
	}

	public void setReportPolicy(int policy, Activity activity) {
		activity.getSharedPreferences("xa_policy", Context.MODE_PRIVATE).edit().putInt("policy", policy).commit();
	}
}
