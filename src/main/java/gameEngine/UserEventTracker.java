/*
 * Sends player session events to the cloud analytics service. reportLogin must run first: it
 * reports the user id and a login user event and records a server-time start. reportQuit later
 * uses that start to report the session length and stop the heartbeat; without it, reportQuit does
 * nothing. Tutorial steps go through trackTutorialEvent.
 */
package gameEngine;

import com.dorrano.analytic.CloudAnalytic;
import com.dorrano.analytic.user.UserField;
import com.dorrano.analytic.utils.XTimeStamp;
import com.dorrano.analytic.utils.Xutils;

import model.user.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.Logger;

/** 
 * 玩家事件追踪类. 
 */  
public class UserEventTracker {
    public static final String REGISTER = "REGISTER";
    public static final String REGISTER_ACCOUNT = "REGISTER_ACCOUNT";
    public static final String REGISTER_PASSWORD = "REGISTER_PASSWORD";
    public static final String REGISTER_REPEAT_PASSWORD = "REGISTER_REPEAT_PASSWORD";
    public static final String REGISTER_EMAIL = "REGISTER_EMAIL";
    public static final String REGISTER_QUESTION = "REGISTER_QUESTION";
    public static final String REGISTER_QUESTION_ANSWER = "REGISTER_QUESTION_ANSWER";
    public static final String REGISTER_CHOISE_SEX = "REGISTER_CHOISE_SEX";
    public static final String REGISTER_NICKNAME = "REGISTER_NICKNAME";

    public static final String ACTIVE = "ACTIVE";

    /**
     * Set by reportLogin and never cleared here, so each later reportQuit measures from the latest
     * login.
     */
    private static boolean analyticsStarted = false;
    private static long startTimeMillis = 0;

    /** 
     * 报告登录事件. 
     */  
    public static void reportLogin() {
        UserProfile profile = GameLoop.getInstance().userProfile;
        // Binds the user id to the analytics instance before the login event is built.
        CloudAnalytic.instance().setReportUid(GameActivity.activity, profile.getUid());
        CloudAnalytic.instance().update(GameActivity.activity);

        UserField userfield = new UserField();
        userfield.setAppId(Xutils.getGameAppId(GameActivity.activity));
        userfield.setEvent(3);
        JSONObject json = new JSONObject();
        // A JSONException is swallowed, so the event is still sent, only without the tag name.
        try {
            json.put("XA_tagname", GameActivity.activity.getTagName());
            userfield.setJsonVar(json);
        } catch (JSONException e) {
        }
        
        userfield.setTimestamp(XTimeStamp.getTimeStamp());
        userfield.setUId(profile.getUid());
        CloudAnalytic.instance().trackUserEvent(GameActivity.activity, userfield);
        
        // The start comes from GameLoop.serverNow, the same clock that reportQuit subtracts from.
        startTimeMillis = GameLoop.serverNow();
        analyticsStarted = true;
    }

    /** 
     * 报告指定新手引导阶段的完成情况. 
     * @param step The tutorial step.
     */  
    public static void trackTutorialStep(int step) {
        // Steps below 1 are dropped; step 3 is reported under the name tutorial_step_3.
        if (step >= 1) {
            trackTutorialEvent(step, "tutorial_step_" + step);
        }
    }

    public static void trackTutorialEvent(int step, String name) {
        CloudAnalytic.instance().trackTutorialService(GameActivity.activity, "TutorialService.doStep", step, name,
                "tutorial");
    }

    /** 
     * 报告登出事件. 
     */ 
    public static void reportQuit() {
        if(analyticsStarted) {
            // Elapsed milliseconds. The QUIT count event carries them as text, while the user
            // event gets whole seconds, so 125400 ms becomes 125.
            long timeMillis = GameLoop.serverNow() - startTimeMillis;
            CloudAnalytic.instance().trackEvent(GameActivity.activity, "count", "QUIT", timeMillis+"", "", "", "", "", 1);
            Logger.error("action", "game run timemillis: " + timeMillis);
            CloudAnalytic.instance().stopHeartbeatSrvice();
            
            UserField userfield = new UserField();
            userfield.setAppId(Xutils.getGameAppId(GameActivity.activity));
            userfield.setEvent(5);
            JSONObject json = new JSONObject();
            try {
                json.put("time_duration", (int)(timeMillis / 1000));
                userfield.setJsonVar(json);
            } catch (JSONException e) {
            }
            
            userfield.setTimestamp(XTimeStamp.getTimeStamp());
            userfield.setUId(GameLoop.getInstance().userProfile.getUid());
            CloudAnalytic.instance().trackUserEvent(GameActivity.activity, userfield);
        }       
    }
}
