package com.dramenia.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the feedback SDK's JSON helpers that PostFeedbackThread calls: a feedback is a
 * JSONObject whose "state" tells whether it is waiting, sent or failed.
 */
public class FeedbackJsonUtils {

    public static void prepareForPost(JSONObject feedback) {
        put(feedback, "state", "sending");
        if (feedback.optString("feedback_id").length() == 0) {
            put(feedback, "feedback_id", String.valueOf(System.currentTimeMillis()));
        }
    }

    public static String getString(JSONObject json, String key) {
        return json == null ? null : json.optString(key, null);
    }

    /** A reply counts as success when it carries no error and names the stored ticket. */
    public static boolean isSucceeded(JSONObject reply) {
        return reply != null && !reply.has("error") && reply.has("id");
    }

    public static void markSent(JSONObject feedback) {
        put(feedback, "state", "sent");
    }

    public static void markFailed(JSONObject feedback) {
        put(feedback, "state", "fail");
    }

    private static void put(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
