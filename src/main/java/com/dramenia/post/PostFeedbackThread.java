/*
 * Posts one stored feedback JSON on a background thread and records how it went. The constructor
 * prepares the JSON for posting, then run() sends it only when its type is new feedback and parses
 * the server reply. It replaces the stored entry under the same feedback id with a copy marked
 * sent or failed, and broadcasts the result together with that id.
 */
package com.dramenia.post;

import android.content.Context;
import android.content.Intent;

import com.dramenia.util.FeedbackJsonUtils;
import com.dramenia.util.FeedbackRequest;
import com.dramenia.util.FeedbackStore;

import org.json.JSONObject;

public class PostFeedbackThread extends Thread {
    static String threadName = "PostFeedbackThread";
    String contentType;
    String contactInfo;
    int retryCount;
    int maxRetries;
    JSONObject feedbackJson;
    Context context;
    
    public PostFeedbackThread(JSONObject j, Context c){
	FeedbackJsonUtils.prepareForPost(j);
	this.feedbackJson = j;
	this.context = c;
    }
    
    @Override
    public void run(){
	// Stays null when the type is not new feedback or any step throws, so the success check below
	// treats both cases as failure.
	JSONObject tickert = null;
	Intent intent = new Intent().setAction("postFeedbackFinished");
	try {
	    String type = feedbackJson.optString("type");
	    if("new_feedback".equals(type)){
		String tickett = FeedbackRequest.post(feedbackJson, "http://feedback.whalecloud.com/feedback/feedbacks", "feedback");
		intent.putExtra("type", "feedback");
		tickert = new JSONObject(tickett);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	    tickert = null;
	}
	String feedbackId = FeedbackJsonUtils.getString(feedbackJson, "feedback_id");
	// The stored entry is removed before either branch saves the marked copy under the same id.
	FeedbackStore.remove(context, "feedback", feedbackId);
	if(FeedbackJsonUtils.isSucceeded(tickert)){
	    FeedbackJsonUtils.markSent(feedbackJson);
	    FeedbackStore.saveFeedback(context, feedbackJson);
	    intent.putExtra("PostFeedbackBroadcast", "succeed");
	}else {
	    FeedbackJsonUtils.markFailed(feedbackJson);
	    FeedbackStore.saveFailedFeedback(context,feedbackJson);
	    intent.putExtra("PostFeedbackBroadcast", "fail");
	}
	intent.putExtra("feedback_id", feedbackId);
	context.sendBroadcast(intent);
    }
}
