package com.dorrano.analytic.report;

import com.dorrano.analytic.custom.SignedParams;
import com.dorrano.analytic.custom.Stats;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One report as sent: the reporter's params and the statistic, fixed when it is made.
 */
public class CustomReport {
	private final String json;

	public CustomReport(SignedParams params, Stats stats) {
		try {
			json = new JSONObject().put("params", params.toJSON()).put("stats", stats.toJSON()).toString();
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public CustomReport(String json) {
		this.json = json;
	}

	@Override
	public String toString() {
		return json;
	}
}
