/*
 * Session layer over the user-server request calls. It logs in, caches a TgtData token and
 * per-domain st tokens in the stored user data, and hands out cached tokens until they are near
 * expiry. Each string result holds either a token or an error code starting with "USS", and
 * callers test that prefix. The st methods recover from "USS-0120" by logging in again with the
 * stored credentials and retrying once. loginUser replaces all stored user data, then refreshes
 * two fixed domains. Status broadcasts send 2 after login and 1 after logout or a failed TgtData
 * refresh.
 */
package com.lenovo.leos.push;

import android.content.Context;
import android.content.Intent;
import android.text.format.Time;
import android.util.Log;

public class PsUserServerToolkitL {
    private static final String ACCOUNT_EMAIL = "email";
    private static final String ACCOUNT_MSISDN = "msisdn";
    private static final String TAG = "RK_PUSHSDK";

    /**
     * Pass-through to the request layer. Its int result is returned unchanged.
     */
    public static int forgetPassword(Context context, String name, String verifyWay, String vrfCode) {
        return PsUserServerRequestL.forgetPassword(context, name, verifyWay, vrfCode);
    }

    /**
     * Returns the st token for a domain, from the cache while it is fresh, else from the server.
     * The cache keys are the domain plus "st", "ttl" and "time"; for domain "d" they are "dst",
     * "dttl" and "dtime". The time is in seconds since the epoch at the moment of storage.
     */
    public static String getStData(Context context, String domain) {
        String isLogin = PsPushUserData.getValue(context, "LenovoUser", "IsLogon");
        // A missing or zero logon flag gives "USS-0202" without any network call. The flag is
        // parsed as an integer.
        if (isLogin == null || Integer.valueOf(isLogin).intValue() == 0) {
            return "USS-0202";
        }
        String StData = PsPushUserData.getValue(context, "LenovoUser", String.valueOf(domain) + "st");
        if (StData != null) {
            String tmptime = PsPushUserData.getValue(context, "LenovoUser", String.valueOf(domain) + "time");
            String tmpttl = PsPushUserData.getValue(context, "LenovoUser", String.valueOf(domain) + "ttl");
            // A missing time or ttl counts as stale and falls through to a server request.
            if (tmptime != null && tmpttl != null) {
                long timeinlong = Long.valueOf(tmptime).longValue();
                long ttlinlong = Long.valueOf(tmpttl).longValue();
                // the cached token is treated as expired one hour before its ttl ends
                long timeinlong2 = (timeinlong + ttlinlong) - 3600;
                Time curtime = new Time();
                curtime.setToNow();
                // toMillis(false) / 1000 gives whole seconds, the unit stored with each token.
                long timeinlong3 = curtime.toMillis(false) / 1000;
                // Example: stored time 1000 and ttl 7200 give a deadline of 4600. A current time
                // of 4599 returns the cache; 4600 does not.
                if (timeinlong3 < timeinlong2) {
                    if (PsLogUtil.getDebugLevel(context) > 0) {
                        Log.i(TAG, "getStData(): cache stdata is valid");
                    }
                    return StData;
                }
            }
        }
        if (PsLogUtil.getDebugLevel(context) > 0) {
            Log.i(TAG, "getStData(): cache stdata is invalid");
        }
        // A successful reply is colon-separated: the token and its ttl, optionally followed by a
        // new TgtData value and its ttl.
        String respData = PsUserServerRequestL.getStData(context, domain);
        if (!respData.substring(0, 3).equalsIgnoreCase("USS")) {
            Time curtime2 = new Time();
            curtime2.setToNow();
            // Example: "abc:7200" caches "abc" with ttl 7200. "abc:7200:xyz:86400" also replaces
            // TgtData with "xyz" and ttl 86400. The second pair is stored only when there are
            // exactly four parts.
            String[] strarr = respData.split(":");
            PsPushUserData.setValue(context, "LenovoUser", String.valueOf(domain) + "st", strarr[0]);
            PsPushUserData.setValue(context, "LenovoUser", String.valueOf(domain) + "ttl", strarr[1]);
            PsPushUserData.setValue(context, "LenovoUser", String.valueOf(domain) + "time", String.valueOf(curtime2.toMillis(false) / 1000));
            if (strarr.length == 4) {
                PsPushUserData.setValue(context, "LenovoUser", "TgtData", strarr[2]);
                PsPushUserData.setValue(context, "LenovoUser", "TgtDatattl", strarr[3]);
                PsPushUserData.setValue(context, "LenovoUser", "TgtDatatime", String.valueOf(curtime2.toMillis(false) / 1000));
            }
            return strarr[0];
        } else if (!respData.equalsIgnoreCase("USS-0120")) {
            return respData;
        } else {
            // the ticket has expired: log in again with the stored account and retry
            String userid = PsPushUserData.getValue(context, "LenovoUser", "UserName");
            String passwrd = PsPushUserData.getValue(context, "LenovoUser", "Password");
            // loginUser clears and rewrites all stored user data and itself calls updateStData,
            // which calls this method again for two fixed domains before control returns here.
            String loginret = loginUser(context, userid, passwrd);
            if (!loginret.substring(0, 3).equalsIgnoreCase("USS")) {
                // The request is retried once. A second error is returned without another login.
                String respData2 = PsUserServerRequestL.getStData(context, domain);
                if (!respData2.substring(0, 3).equalsIgnoreCase("USS")) {
                    Time curtime3 = new Time();
                    curtime3.setToNow();
                    String[] strarr2 = respData2.split(":");
                    PsPushUserData.setValue(context, "LenovoUser", String.valueOf(domain) + "st", strarr2[0]);
                    PsPushUserData.setValue(context, "LenovoUser", String.valueOf(domain) + "ttl", strarr2[1]);
                    PsPushUserData.setValue(context, "LenovoUser", String.valueOf(domain) + "time", String.valueOf(curtime3.toMillis(false) / 1000));
                    if (strarr2.length == 4) {
                        PsPushUserData.setValue(context, "LenovoUser", "TgtData", strarr2[2]);
                        PsPushUserData.setValue(context, "LenovoUser", "TgtDatattl", strarr2[3]);
                        PsPushUserData.setValue(context, "LenovoUser", "TgtDatatime", String.valueOf(curtime3.toMillis(false) / 1000));
                    }
                    return strarr2[0];
                }
                return respData2;
            }
            // A failed re-login returns the login's own error code, e.g. "USS-0101" when the
            // stored password is empty.
            return loginret;
        }
    }

    /**
     * Returns the TgtData token from the cache while more than an hour of its ttl remains, else
     * requests a new one from the server.
     */
    public static String getTgtData(Context context) {
        String isLogin = PsPushUserData.getValue(context, "LenovoUser", "IsLogon");
        if (isLogin == null || Integer.valueOf(isLogin).intValue() == 0) {
            return "USS-0202";
        }
        String TgtData = PsPushUserData.getValue(context, "LenovoUser", "TgtData");
        if (TgtData != null) {
            String tmptime = PsPushUserData.getValue(context, "LenovoUser", "TgtDatatime");
            String tmpttl = PsPushUserData.getValue(context, "LenovoUser", "TgtDatattl");
            long timeinlong = Long.valueOf(tmptime).longValue();
            long ttlinlong = Long.valueOf(tmpttl).longValue();
            long timeinlong2 = (timeinlong + ttlinlong) - 3600;
            Time curtime = new Time();
            curtime.setToNow();
            long timeinlong3 = curtime.toMillis(false) / 1000;
            if (timeinlong3 < timeinlong2) {
                if (PsLogUtil.getDebugLevel(context) > 0) {
                    Log.i(TAG, "regetTgtData(): cache tgtdata is valid");
                }
                return TgtData;
            }
        }
        if (PsLogUtil.getDebugLevel(context) > 0) {
            Log.i(TAG, "regetTgtData(): cache tgtdata is invalid");
        }
        // A reply of "abc:7200" stores "abc" as TgtData with ttl 7200, and the current second as
        // its time.
        String newtgt = PsUserServerRequestL.getNewTgtData(context);
        if (newtgt.substring(0, 3).equalsIgnoreCase("USS")) {
            // Errors other than "USS-0120" broadcast status 1 before being returned.
            if (!newtgt.equalsIgnoreCase("USS-0120")) {
                sendStatusIntent(context, 1);
                return newtgt;
            }
            String userid = PsPushUserData.getValue(context, "LenovoUser", "UserName");
            String passwrd = PsPushUserData.getValue(context, "LenovoUser", "Password");
            // On "USS-0120" the stored credentials are used to log in again. A successful login's
            // return value is the new TgtData and is returned at once. A failed login leaves its
            // error code in newtgt, which reaches the final return.
            newtgt = loginUser(context, userid, passwrd);
            if (!newtgt.substring(0, 3).equalsIgnoreCase("USS")) {
                return newtgt;
            }
        } else {
            Time curtime2 = new Time();
            curtime2.setToNow();
            String[] strarr = newtgt.split(":");
            if (strarr[0] == null || strarr[1] == null) {
                return "USS-0200";
            }
            PsPushUserData.setValue(context, "LenovoUser", "TgtData", strarr[0]);
            PsPushUserData.setValue(context, "LenovoUser", "TgtDatattl", strarr[1]);
            PsPushUserData.setValue(context, "LenovoUser", "TgtDatatime", String.valueOf(curtime2.toMillis(false) / 1000));
            newtgt = strarr[0];
        }
        return newtgt;
    }

    public static int getVerifyInfo(Context context, String name, String verifyWay) {
        return PsUserServerRequestL.getVerifyInfo(context, name, verifyWay);
    }

    /**
     * Logs in and, on success, rebuilds the whole stored user record: TgtData with its ttl and
     * time, the credentials, the logon flag, the login time and the account type. Null or empty
     * arguments fail before any request, the user id first ("USS-0103") and then the password
     * ("USS-0101").
     */
    public static String loginUser(Context context, String userId, String password) {
        if (userId == null || userId.equalsIgnoreCase("")) {
            return "USS-0103";
        }
        if (password == null || password.equalsIgnoreCase("")) {
            return "USS-0101";
        }
        String respData = PsUserServerRequestL.getTgtData(context, userId, password);
        if (respData.substring(0, 3).equalsIgnoreCase("USS")) {
            return respData;
        }
        // Stored data is wiped only after a successful reply, so a failed login keeps the previous
        // session and its cached tokens.
        PsPushUserData.delAllValue(context, "LenovoUser");
        Time curtime = new Time();
        curtime.setToNow();
        String[] strarr = respData.split(":");
        if (strarr[0] == null || strarr[1] == null) {
            return "USS-0200";
        }
        PsPushUserData.setValue(context, "LenovoUser", "TgtData", strarr[0]);
        PsPushUserData.setValue(context, "LenovoUser", "TgtDatattl", strarr[1]);
        PsPushUserData.setValue(context, "LenovoUser", "TgtDatatime", String.valueOf(curtime.toMillis(false) / 1000));
        PsPushUserData.setValue(context, "LenovoUser", "UserName", userId);
        PsPushUserData.setValue(context, "LenovoUser", "Password", password);
        PsPushUserData.setValue(context, "LenovoUser", "IsLogon", "1");
        // LoginTime comes from System.currentTimeMillis, so unlike the token times it is in
        // milliseconds.
        PsPushUserData.setValue(context, "LenovoUser", "LoginTime", String.valueOf(System.currentTimeMillis()));
        if (userId.contains("@")) {
            PsPushUserData.setValue(context, "LenovoUser", "AccountType", "email");
        } else {
            PsPushUserData.setValue(context, "LenovoUser", "AccountType", "msisdn");
        }
        // The st tokens for two fixed domains are refreshed, with their results ignored, before
        // the login broadcast (status 2) is sent.
        updateStData(context);
        sendStatusIntent(context, 2);
        return strarr[0];
    }

    /**
     * Asks the server to log out and ignores its result. It then wipes the stored user data and
     * writes an empty password, logon flag "0" and an empty login time, so later token calls
     * return "USS-0202". Always returns 0.
     */
    public static int logout(Context context) {
        PsUserServerRequestL.logout(context);
        PsPushUserData.delAllValue(context, "LenovoUser");
        PsPushUserData.setValue(context, "LenovoUser", "Password", "");
        PsPushUserData.setValue(context, "LenovoUser", "IsLogon", "0");
        PsPushUserData.setValue(context, "LenovoUser", "LoginTime", "");
        sendStatusIntent(context, 1);
        return 0;
    }

    /**
     * Like getStData but skips the cache and asks the server whenever logged in. It stores the
     * reply under the same per-domain keys and follows the same "USS-0120" re-login with a single
     * retry.
     */
    public static String newStData(Context context, String serverName) {
        String isLogin = PsPushUserData.getValue(context, "LenovoUser", "IsLogon");
        if (isLogin == null || Integer.valueOf(isLogin).intValue() == 0) {
            return "USS-0202";
        }
        String respData = PsUserServerRequestL.getStData(context, serverName);
        if (!respData.substring(0, 3).equalsIgnoreCase("USS")) {
            Time curtime = new Time();
            curtime.setToNow();
            String[] strarr = respData.split(":");
            PsPushUserData.setValue(context, "LenovoUser", String.valueOf(serverName) + "st", strarr[0]);
            PsPushUserData.setValue(context, "LenovoUser", String.valueOf(serverName) + "ttl", strarr[1]);
            PsPushUserData.setValue(context, "LenovoUser", String.valueOf(serverName) + "time", String.valueOf(curtime.toMillis(false) / 1000));
            if (strarr.length == 4) {
                PsPushUserData.setValue(context, "LenovoUser", "TgtData", strarr[2]);
                PsPushUserData.setValue(context, "LenovoUser", "TgtDatattl", strarr[3]);
                PsPushUserData.setValue(context, "LenovoUser", "TgtDatatime", String.valueOf(curtime.toMillis(false) / 1000));
            }
            return strarr[0];
        } else if (!respData.equalsIgnoreCase("USS-0120")) {
            return respData;
        } else {
            String userid = PsPushUserData.getValue(context, "LenovoUser", "UserName");
            String passwrd = PsPushUserData.getValue(context, "LenovoUser", "Password");
            String loginret = loginUser(context, userid, passwrd);
            if (!loginret.substring(0, 3).equalsIgnoreCase("USS")) {
                String respData2 = PsUserServerRequestL.getStData(context, serverName);
                if (!respData2.substring(0, 3).equalsIgnoreCase("USS")) {
                    Time curtime2 = new Time();
                    curtime2.setToNow();
                    String[] strarr2 = respData2.split(":");
                    PsPushUserData.setValue(context, "LenovoUser", String.valueOf(serverName) + "st", strarr2[0]);
                    PsPushUserData.setValue(context, "LenovoUser", String.valueOf(serverName) + "ttl", strarr2[1]);
                    PsPushUserData.setValue(context, "LenovoUser", String.valueOf(serverName) + "time", String.valueOf(curtime2.toMillis(false) / 1000));
                    if (strarr2.length == 4) {
                        PsPushUserData.setValue(context, "LenovoUser", "TgtData", strarr2[2]);
                        PsPushUserData.setValue(context, "LenovoUser", "TgtDatattl", strarr2[3]);
                        PsPushUserData.setValue(context, "LenovoUser", "TgtDatatime", String.valueOf(curtime2.toMillis(false) / 1000));
                    }
                    return strarr2[0];
                }
                return respData2;
            }
            return loginret;
        }
    }

    /**
     * Pass-through to the request layer. Its int result is returned unchanged.
     */
    public static int registerAccount(Context context, String password, String verifyCode, String verifyType, String name) {
        return PsUserServerRequestL.registerAccount(context, password, verifyCode, verifyType, name);
    }

    /**
     * Broadcasts the user status as a string extra named "status": "2" after login, "1" after
     * logout or a failed TgtData refresh.
     */
    private static void sendStatusIntent(Context context, int status) {
        Intent intent = new Intent("android.intent.action.LENOVOUSER_STATUS");
        intent.putExtra("status", String.valueOf(status));
        context.sendBroadcast(intent);
    }

    /**
     * The stored password is replaced only when the server returns 0, so a rejected change keeps
     * the old one for later re-logins.
     */
    public static int setPasswdInfo(Context context, String oldPwd, String newPwd) {
        int res = PsUserServerRequestL.setPasswdInfo(context, oldPwd, newPwd);
        if (res == 0) {
            PsPushUserData.setValue(context, "LenovoUser", "Password", newPwd);
        }
        return res;
    }

    /**
     * Calls getStData for two fixed domains, each using its cache while fresh. Results and error
     * codes are discarded.
     */
    public static void updateStData(Context context) {
        getStData(context, "appstore.lps.example");
        getStData(context, "pim.lps.example");
    }
}
