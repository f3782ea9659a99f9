/*
 * A plain holder that CloudAnalytic.trackUserEvent turns into a "user" statistic: event becomes
 * category, appId becomes action, jsonVar's text becomes label ("" when null), uid becomes user,
 * and timestamp fills both stamps.
 */
package com.dorrano.analytic.user;

import org.json.JSONObject;

/**
 * A player event (3 login, 5 quit) with its JSON payload.
 */
public class UserField {
	public String appId;
	public int event;
	public JSONObject jsonVar;
	public String timestamp;
	public String uid;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setEvent(int event) {
		this.event = event;
	}

	public void setJsonVar(JSONObject jsonVar) {
		this.jsonVar = jsonVar;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setUId(String uid) {
		this.uid = uid;
	}
}
