package com.dorrano.analytic.custom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Who reports: the game's analytics id, the game uid and the player's uid, sent with every report.
 */
public class SignedParams {
	public String appId = "";
	public String gameUid = "";
	public String uid = "";

	public JSONObject toJSON() throws JSONException {
		return new JSONObject().put("appid", appId).put("gameuid", gameUid).put("uid", uid);
	}
}
