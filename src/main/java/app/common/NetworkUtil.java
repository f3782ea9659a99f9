/*
 * Probes the phone's connectivity and edits APN settings. prepareApnConnection is the gate: it
 * returns true only on wifi, and on a mobile link reads the active network's extra info, warns
 * about wap access points and sets the shared useProxy flag for two of them. getCarrierType maps
 * the SIM operator code to the OPERATOR_ constants, and createAndSelectDefaultApn inserts a cmnet
 * row into the telephony carriers provider and then marks its id as preferred. Most methods reach
 * the system through the static GameActivity.instance, so it must be set before they are called.
 */
package app.common;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import cn.belranex.common.util.StringUtil;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class NetworkUtil {
    public static final int OPERATOR_NONE = 0;
    public static final int OPERATOR_CMCC = 1;
    public static final int OPERATOR_UNICOM = 2;
    public static final int OPERATOR_TELECOM = 3;

    // 获取运营商类型
    public static int getCarrierType() {
        String simCardIMSI = ((TelephonyManager) GameActivity.instance
                .getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        System.out.println("simOperator= " + simCardIMSI);

        // The operator code is compared with fixed strings; three values map to OPERATOR_CMCC and
        // one each to unicom and telecom, while null or any other value gives OPERATOR_NONE.
        if (simCardIMSI != null) {
            if (simCardIMSI.equals("46000") || simCardIMSI.equals("46002")
                    || simCardIMSI.equals("46007")) {
                System.out.println("中国移动");
                return OPERATOR_CMCC;
            } else if (simCardIMSI.equals("46001")) {
                System.out.println("联通");
                return OPERATOR_UNICOM;
            } else if (simCardIMSI.equals("46003")) {
                System.out.println("电信");
                return OPERATOR_TELECOM;
            }
        }

        return OPERATOR_NONE;
    }

    private static final Uri CARRIERS_URI = Uri
            .parse("content://telephony/carriers");
    private static final Uri PREFERRED_APN_URI = Uri
            .parse("content://telephony/carriers/preferapn");

    /**
     * Written by prepareApnConnection: true after a cmwap match, false after uniwap, and left
     * unchanged for every other access point.
     */
    public static boolean useProxy = false;

    public static String getActiveNetworkExtraInfo(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        String apn = "";

        // No active network and missing extra info both give "", so callers can use
        // equalsIgnoreCase on the result without a null check.
        if (networkInfo != null) {
            apn = networkInfo.getExtraInfo();
            if (apn == null) {
                apn = "";
            }
        }

        return apn;
    }

    // 设置默认的apn
    private static void setPreferredApn(int name) {
        ContentResolver resolver = GameActivity.instance.getContentResolver();
        ContentValues values = new ContentValues();
        // The parameter carries a row id from insertCmnetApn, written as apn_id into the
        // preferred-APN row.
        values.put("apn_id", name);
        resolver.update(PREFERRED_APN_URI, values, null, null);
    }

    public static void openUrlInBrowser(String url) {
        // Opens the url with a VIEW intent aimed at the browser activity by explicit component;
        // nothing starts when StringUtil.isEmpty reports the url empty.
        if (!StringUtil.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.android.browser",
                    "com.android.browser.BrowserActivity"));
            intent.setData(Uri.parse(url));
            intent.setAction("android.intent.action.VIEW");
            GameActivity.instance.startActivity(intent);
        }
    }

    /**
     * 检测网络连接：仅在wifi连接时返回true；
     * 移动网络下对wap接入点给出提示并返回false。
     * */
    public static boolean prepareApnConnection() {
        TelephonyManager mTelephonyManager = (TelephonyManager) GameActivity.instance
                .getSystemService(Context.TELEPHONY_SERVICE);

        if (mTelephonyManager == null) {
            GameDialogs.showTimedMessage("检测没有网络连接", 5);
            return false;
        }

        // Wifi is checked first, so with both links up the wifi path wins and returns true; the
        // mobile path always ends in false, even after showing its warnings.
        if (isWifiConnected()) {
            return true;
        } else if (isMobileConnected()) {
            // Only its log output is used; the returned operator type is discarded.
            getCarrierType();

            String fullName = getActiveNetworkExtraInfo(GameActivity.instance);

            if (fullName.equalsIgnoreCase("cmwap")) {
                useProxy = true;
                GameDialogs.showTimedMessage("部分地区cmwap可能无法正常游戏，建议使用cmnet或wifi接入。", 10);
            }

            if (fullName.equalsIgnoreCase("uniwap")) {
                useProxy = false;
                GameDialogs.showTimedMessage("部分地区uniwap可能无法正常游戏,建议使用uninet或wifi接入", 10);
            }

            // uninet and 3gnet match but show nothing; only 3gwap and ctwap get a warning from
            // this chain.
            if (fullName.equalsIgnoreCase("uninet")) {
            } else if (fullName.equalsIgnoreCase("3gnet")) {
            } else if (fullName.equalsIgnoreCase("3gwap")) {
                GameDialogs.showTimedMessage("部分地区3gwap可能无法正常游戏,建议使用3gnet或wifi接入", 10);
            } else if (fullName.equalsIgnoreCase("ctwap")) {
                GameDialogs.showTimedMessage("部分地区ctwap可能无法正常游戏,建议使用ctnet或wifi接入", 10);
            }

            System.out.println("getAPN= "
                    + getActiveNetworkExtraInfo(GameActivity.instance));
            return false;
        }

        GameDialogs.showTimedMessage("检测没有网络连接", 5);
        return false;
    }

    // 追加设置cmnet apn
    public static void createAndSelectDefaultApn() {
        // The row must exist before its id can be made preferred; a failed insert yields -1, which
        // is still passed on.
        int id = insertCmnetApn();
        setPreferredApn(id);
    }

    public static void logApnList() {
        ContentResolver resolver = GameActivity.instance.getContentResolver();
        // Queries the preferred-APN uri, so only the rows that uri returns are printed; a null
        // cursor prints nothing.
        Cursor c = resolver.query(PREFERRED_APN_URI, null, null, null, null);
        while (c != null && c.moveToNext()) {
            c.getString(c.getColumnIndex("_id"));
            String str2 = c.getString(c.getColumnIndex("apn"));
            System.out.println("apn= " + str2);
        }
    }

    /**
     *
     * 注释 ：打开终端的移动网络设置选项
     */
    public static void openApnSettings() {
        Intent intent = new Intent("android.settings.APN_SETTINGS");
        // The activity's result comes back to GameActivity.instance with request code 0.
        GameActivity.instance.startActivityForResult(intent, 0);

    }

    /**
     *
     * 注释 ：判断GPRS网络是否被开启
     */
    public static boolean isMobileConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) GameActivity.instance
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager == null)
            return false;
        // Index 0 is the same network type as ConnectivityManager.TYPE_MOBILE queried below, so
        // this guard keeps getState from being called on null.
        if (mConnectivityManager.getNetworkInfo(0) == null)
            return false;

        NetworkInfo.State mobile = mConnectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_MOBILE).getState();

        // CONNECTING counts as connected; each of the other four states is logged by name and
        // returns false.
        if (mobile == NetworkInfo.State.CONNECTED) {
            return true;
        } else if (mobile == NetworkInfo.State.CONNECTING) {
            return true;
        } else {
            String gprs = "";
            gprs = mobile == NetworkInfo.State.DISCONNECTED ? "DISCONNECTED"
                    : gprs;
            gprs = mobile == NetworkInfo.State.DISCONNECTING ? "DISCONNECTING"
                    : gprs;
            gprs = mobile == NetworkInfo.State.UNKNOWN ? "UNKNOWN" : gprs;
            gprs = mobile == NetworkInfo.State.SUSPENDED ? "SUSPENDED" : gprs;
            System.out.println("GPRS Status " + gprs);
            return false;
        }
    }

    /**
     *
     * 注释 ：判断wifi网络是否开启
     */
    public static boolean isWifiConnected() {

        ConnectivityManager mConnectivityManager = (ConnectivityManager) GameActivity.instance
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // A device with no wifi network type returns false here instead of reaching getState.
        if (mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null)
            return false;

        NetworkInfo.State wifi = mConnectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI).getState();

        // As in the mobile check, a wifi link that is still connecting is reported as connected.
        if (wifi == NetworkInfo.State.CONNECTED) {
            return true;
        } else if (wifi == NetworkInfo.State.CONNECTING) {
            return true;
        } else {
            String wifis = "";
            wifis = wifi == NetworkInfo.State.DISCONNECTED ? "DISCONNECTED"
                    : wifis;
            wifis = wifi == NetworkInfo.State.DISCONNECTING ? "DISCONNECTING"
                    : wifis;
            wifis = wifi == NetworkInfo.State.UNKNOWN ? "UNKNOWN" : wifis;
            wifis = wifi == NetworkInfo.State.SUSPENDED ? "SUSPENDED" : wifis;
            System.out.println("Wifi Status " + wifis);
            return false;
        }
    }

    private static int insertCmnetApn() {
        Cursor c = null;
        ContentResolver resolver = GameActivity.instance.getContentResolver();
        ContentValues values = new ContentValues();
        // The new row names cmnet as both display name and APN, with mcc and mnc stored as
        // strings.
        values.put("name", "cmnet");
        values.put("apn", "cmnet");
        values.put("mcc", "460");
        values.put("mnc", "01");
        Uri newRow = resolver.insert(CARRIERS_URI, values);

        int id = -1;
        // The inserted row's uri is queried back to read its _id column; a null uri leaves id at
        // -1 and no cursor to close.
        if (newRow != null) {
            c = resolver.query(newRow, null, null, null, null);
            int idIndex = c.getColumnIndex("_id");
            c.moveToFirst();
            id = c.getShort(idIndex);
        }

        if (c != null)
            c.close();
        return id;
    }


}
