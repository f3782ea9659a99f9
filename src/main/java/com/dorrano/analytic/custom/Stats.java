/*
 * Collects one statistic through its setters. CustomReport calls toJSON once, when it is made, so
 * later changes to a Stats never reach a report already built.
 */
package com.dorrano.analytic.custom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What one report tells: the statistic's function, its time stamp and the custom fields.
 */
public class Stats {
	String statFunction;
	String timestamp;
	JSONObject data = new JSONObject();
	int policy;

	public void setStatFunction(String statFunction) {
		this.statFunction = statFunction;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Each call builds data afresh, so it replaces every earlier custom field. policy is kept
	 * beside data, not inside it.
	 */
	public void setCunstomData(String category, String action, String label, String user, String value,
			String timestampClient, int policy) {
		try {
			data = new JSONObject().put("category", category).put("action", action).put("label", label)
					.put("user", user).put("value", value).put("timestamp_client", timestampClient);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		this.policy = policy;
	}

	public JSONObject toJSON() throws JSONException {
		// statFunction or timestamp left unset are null, and JSONObject.put drops a key whose
		// value is null. data starts as an empty object.
		return new JSONObject().put("stat_function", statFunction).put("timestamp", timestamp).put("data", data)
				.put("policy", policy);
	}
}
