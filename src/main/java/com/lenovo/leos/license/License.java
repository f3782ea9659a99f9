/*
 * Checks whether this device is licensed for an app. verifyLicense reads a per-package .lic file,
 * Base64-decodes it and decrypts it with the caller's RSA public key. The callback gets true when
 * the plaintext contains the device id. Without the file, the check goes to NetworkUtils with a
 * listener that holds the same arguments. When progress is requested, the handler built here is
 * sent numbered messages for each stage. findId looks up an app id by package name in a content
 * provider.
 */
package com.lenovo.leos.license;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class License {
	public static final String KEY_ALGORITHM = "RSA";
	public static final String TAG = "LIC";
	/**
	 * Static and assigned only when progress is shown, so it keeps the handler from the most
	 * recent such call.
	 */
	public static Handler mHandler;
	public static ProgressDialog progress;
	
	/**
	 * 验证结果回掉接口
	 *
	 */
	public interface VerifyCallback {
		void onResult(boolean result,String info);
	}
	
	public static void verifyLicense(Context context,String key,String pkgName,int versioncode,boolean isShowProgress,VerifyCallback callBack){
		// Language and country joined by a hyphen, for example "en" and "US" give "en-US".
		String country = String.format("%s-%s",Locale.getDefault().getLanguage(),Locale.getDefault().getCountry());
		if(isShowProgress){
			mHandler = new VerifyResultHandler(context,country);
			mHandler.sendEmptyMessage(4);
		}
		Log.i(TAG,key);
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Upper-cased, so the license text must hold the id in upper case to match below.
		String imei = telephonyManager.getDeviceId().toUpperCase();
		Log.i(TAG,context.getPackageName()+"----imei="+imei);
		if(context.getPackageName()==null){
			mHandler.sendEmptyMessage(2);
			callBack.onResult(false, "");
		}
		// Package "com.example.app" maps to "com_example_app.lic" inside the app's files
		// directory.
		File mFile = new File(context.getFilesDir().getAbsolutePath()+"/"+context.getPackageName().replace(".", "_")+".lic");
		Log.i(TAG, "There have *.lic = "+mFile.exists());
		StringBuffer buffer = new StringBuffer();
		if(mFile.exists()){
			Log.i(TAG, "in");
			if(isShowProgress)
				mHandler.sendEmptyMessage(1);
			try {
				BufferedReader reader = new BufferedReader(new FileReader(mFile));
				String line;
				// Lines are joined without separators, so Base64 wrapped over several lines
				// decodes as one string.
				while((line = reader.readLine())!=null){
					buffer.append(line);
				}
				byte[] result = decryptByPublicKey(Base64.decode(buffer.toString().getBytes(), Base64.DEFAULT), key);
				String content = new String(result, 0, result.length);
				Log.i(TAG, "license-----phone------->"+content);
				// A substring test, so the id may appear anywhere in the decrypted text.
				if(content.contains(imei)){
					if(isShowProgress)
						mHandler.sendEmptyMessageDelayed(3, 1000);
					callBack.onResult(true, "");
				}
				else{
					if(isShowProgress)
						mHandler.sendEmptyMessageDelayed(2, 1000);
					callBack.onResult(false, "");
				}
			} catch (Exception e) {
				e.printStackTrace();
				callBack.onResult(false, "");
			}
		}
		
		else {
			NetworkUtils.checkInstallPermissionP(context, pkgName, String.valueOf(versioncode),"0","2", new LicenseDownloadListener(context,key,pkgName,versioncode,callBack));
		}
		
	}

	/**
	 * The key is Base64 of an X.509-encoded public key. The cipher is requested by the bare name
	 * "RSA", so the provider's default mode and padding apply. A single doFinal means data must
	 * fit one RSA block.
	 */
	public static byte[] decryptByPublicKey(byte[] data, String key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		byte[] keyBytes = Base64.decode(key.getBytes(), Base64.DEFAULT);
		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
		Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
		cipher.init(Cipher.DECRYPT_MODE, publicKey);
		return cipher.doFinal(data);
	}

	/**
	 * Returns the appid column of the first row whose pkgname matches. It returns null when the
	 * cursor is null, has no rows, or the query throws.
	 */
	public static String findId(Context context, String pkgname) {
		Log.i(TAG, "findid-------pkgName"+pkgname);
		String id = null;
		Cursor cursor = null;
		String selection = "(pkgname=?)";
		String[] selectionArgs = new String[] { pkgname };
		try {
			cursor = context.getContentResolver()
					.query(Uri.parse("content://com.lenovo.provider.appstore.appinfo1/lcainfo"), null, selection, selectionArgs,null);
			if (cursor != null && cursor.getCount()>0) {
				cursor.moveToFirst();
				id = cursor.getString(cursor.getColumnIndex("appid"));
			}
			Log.i(TAG, "license----"+id);
		} catch (Exception e) {
			Log.i(TAG, "error");
			id = null;
		}
		return id;
	}
}
