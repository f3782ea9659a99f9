package com.dramenia.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Stand-in for the feedback SDK's store: feedbacks kept in SharedPreferences by id, sent ones
 * under "feedback", failed ones under "failed".
 */
public class FeedbackStore {

    public static void remove(Context context, String store, String feedbackId) {
        if (feedbackId != null) {
            prefs(context, store).edit().remove(feedbackId).commit();
        }
    }

    public static void saveFeedback(Context context, JSONObject feedback) {
        save(context, "feedback", feedback);
    }

    public static void saveFailedFeedback(Context context, JSONObject feedback) {
        save(context, "failed", feedback);
    }

    private static void save(Context context, String store, JSONObject feedback) {
        prefs(context, store).edit().putString(feedback.optString("feedback_id"), feedback.toString()).commit();
    }

    private static SharedPreferences prefs(Context context, String store) {
        return context.getSharedPreferences("dramenia_" + store, Context.MODE_PRIVATE);
    }
}
