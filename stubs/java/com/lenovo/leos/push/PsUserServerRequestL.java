// Stand-in for the Lenovo account server client (outside SDK class, sign-in service): an in-memory account set,
// no network. Answers "token:ttl" for a known user and "USS-nnnn" codes for refusals.
package com.lenovo.leos.push;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PsUserServerRequestL {
    private static final Map<String, String> accounts = new HashMap<String, String>();
    private static String tgtUser;
    private static int serial;

    public static synchronized String getTgtData(Context context, String user, String password) {
        if (!accounts.containsKey(user)) {
            return "USS-0103";
        }
        if (!accounts.get(user).equals(password)) {
            return "USS-0101";
        }
        tgtUser = user;
        return "tgt" + (++serial) + ":86400";
    }

    public static synchronized String getNewTgtData(Context context) {
        return tgtUser == null ? "USS-0120" : "tgt" + (++serial) + ":86400";
    }

    public static synchronized String getStData(Context context, String realm) {
        return tgtUser == null ? "USS-0120" : "st" + (++serial) + "-" + tgtUser + ":7200";
    }

    public static synchronized void logout(Context context) {
        tgtUser = null;
    }

    public static synchronized int registerAccount(Context context, String password, String verifyCode, String verifyType, String name) {
        if (accounts.containsKey(name)) {
            return 1;
        }
        accounts.put(name, password);
        return 0;
    }

    public static synchronized int setPasswdInfo(Context context, String oldPwd, String newPwd) {
        if (tgtUser == null || !accounts.get(tgtUser).equals(oldPwd)) {
            return 1;
        }
        accounts.put(tgtUser, newPwd);
        return 0;
    }

    public static int forgetPassword(Context context, String name, String verifyWay, String vrfCode) {
        return accounts.containsKey(name) ? 0 : 1;
    }

    public static int getVerifyInfo(Context context, String name, String verifyWay) {
        return 0;
    }
}
