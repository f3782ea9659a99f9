/*
 * Wraps one private SharedPreferences file, "SaveData", behind static typed getters and putters
 * keyed by the KEY_ constants or any string. initPreferences must run first, after
 * GameActivity.instance exists, because every get and put dereferences the static prefs or
 * prefsEditor it sets.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import gameEngine.GameActivity;

public class PreferenceStore {

	public static final String KEY_IS_SAVED_PASSWORD = "IS_SAVED_PASSWORD"; // 记住密码标识
	public static final String KEY_LAST_SERVER_ID = "LAST_SERVER_ID"; // 上次登录的服务器ID
	/**
	 * A separate key from KEY_IS_SAVED_PASSWORD, so the two flags are stored independently.
	 */
	public static final String KEY_IS_SAVE_PASSWORD = "IS_SAVE_PASSWORD"; // 是否保存密码
	public static final String KEY_DEFAULT_ID = "default_id";
	public static final String KEY_DEVICE_UUID = "DEVICE_UUID"; // 设备UUID
	
	private static final String PREFS_NAME = "SaveData";

	private static SharedPreferences prefs;	
	private static SharedPreferences.Editor prefsEditor;

	private static final String KEY_DOWNLOAD_HAS_INTERRUPT = "DOWNLOAD_HAS_INTERRUPT";
	private static final String KEY_DOWNLOAD_SIZE = "DOWNLOAD_SIZE"; // 下载量 
	private static final String KEY_DOWNLOAD_HAS_VERSION = "DOWNLOAD_HAS_VERTION";
	
	public static void initPreferences() {
		prefs = GameActivity.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}
	
	public static void putInt(String key, int value){
		// One editor is reused for all writes; each put commits at once and synchronously, and
		// commit's boolean result is ignored.
		prefsEditor.putInt(key, value);
		prefsEditor.commit();
	}
	
	public static void putLong(String key, long value){
		prefsEditor.putLong(key, value);
		prefsEditor.commit();
	}	
	
	public static void putString(String key, String value){
		prefsEditor.putString(key, value);
		prefsEditor.commit();
	}
	
	public static void putBoolean(String key, boolean value){
		prefsEditor.putBoolean(key, value);
		prefsEditor.commit();
	}
	
	public static int getInt(String key, int defValue){
		// Returns defValue when the key is absent; a key stored as another type throws
		// ClassCastException.
		return prefs.getInt(key,defValue);
	}
	
	public static long getLong(String key, long defValue){
		return prefs.getLong(key,defValue);
	}	
	
	public static String getString(String key, String defValue){
		return prefs.getString(key,defValue);
	}
	
	public static boolean getBoolean(String key, boolean defVaule){
		return prefs.getBoolean(key, defVaule);
	}
}
