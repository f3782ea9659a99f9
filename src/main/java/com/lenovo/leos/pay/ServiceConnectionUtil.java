/*
 * Static entry point that binds two remote pay services and runs createOrder, queryPayInfo and pay
 * against them, reporting failures to the caller's observer as result codes. Each request needs
 * its service to be bound and an ST value from getST. Without an ST value it calls login, and on
 * success LoginAuthListener posts to ActionHandler, which calls the same method again. createOrder
 * and queryPayInfo show a progress dialog and hand the binder call to a worker thread that later
 * closes it, while pay calls its service directly. All state is static, so every caller shares one
 * context, dialog and pending request.
 */
package com.lenovo.leos.pay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.lenovo.leos.push.PsAuthenServiceL;
import com.lenovo.leos.push.PsDeviceInfo;

import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class ServiceConnectionUtil {

	/**
	 * Passed to both getStData calls, so getST and login query the same value.
	 */
	private static final String RID = "appstore.lps.lenovo.com";
	private static final String TAG = "PK_PAYMENT";
	/**
	 * Set by each request method; the worker threads lock on it, and the device-info, app-id and
	 * dialog helpers read it.
	 */
	static Context mContext;
	static IInternalPayService mInternalPayService = null;
	static IPayService mPayService = null;
	static ProgressDialog mProgressDialog;
	/**
	 * Hand-off from LoginAuthListener to ActionHandler; a later login overwrites a pending request
	 * that has not yet been handled.
	 */
	static String paramString;
	static IPayObserver resultInfo;
	/**
	 * Built with Handler's no-argument constructor during class initialisation, so they run on the
	 * looper of the thread that first uses this class.
	 */
	static Handler handler = new ActionHandler();
	static Handler mHandler = new DialogDismissHandler();
	/**
	 * Each service reuses one connection object for every bind and unbind, because unbindService
	 * must receive the object that was bound.
	 */
	private static ServiceConnection mOldConnection = new InternalServiceConnection();
	private static ServiceConnection mNewConnection = new PayServiceConnection();
	/**
	 * Only one pending observer per direction; a new open or close call replaces one that has not
	 * fired.
	 */
	static IConnectionObserver mOpenObserver = null;
	static IConnectionObserver mCloseObserver = null;

	static void callback(IPayObserver paramIPayObserver, String paramString) {
		new PayResultThread(paramIPayObserver, paramString).start();
	}

	/**
	 * Builds a ClientInfo XML document with one element per device field, filled from PsDeviceInfo
	 * through mContext, plus a fixed OsName. Any exception is logged and null is returned instead
	 * of a partial document.
	 */
	private static String clientInfoXML() {
		StringWriter localStringWriter = new StringWriter();
		try {
			XmlPullParserFactory localXmlPullParserFactory = XmlPullParserFactory
					.newInstance();
			localXmlPullParserFactory.setNamespaceAware(true);
			XmlSerializer localXmlSerializer = localXmlPullParserFactory
					.newSerializer();
			localXmlSerializer.setOutput(localStringWriter);
			localXmlSerializer.startDocument("UTF-8", Boolean.valueOf(false));
			localXmlSerializer.startTag(null, "ClientInfo");

			localXmlSerializer.startTag(null, "DeviceVendor");
			localXmlSerializer.text(PsDeviceInfo.getDeviceVendor(mContext));
			localXmlSerializer.endTag(null, "DeviceVendor");

			localXmlSerializer.startTag(null, "DeviceFamily");
			localXmlSerializer.text(PsDeviceInfo.getDeviceFamily(mContext));
			localXmlSerializer.endTag(null, "DeviceFamily");

			localXmlSerializer.startTag(null, "DeviceModel");
			localXmlSerializer.text(PsDeviceInfo.getDeviceModel(mContext));
			localXmlSerializer.endTag(null, "DeviceModel");

			localXmlSerializer.startTag(null, "DeviceIdType");
			localXmlSerializer.text(PsDeviceInfo.getDeviceCategory(mContext));
			localXmlSerializer.endTag(null, "DeviceIdType");

			localXmlSerializer.startTag(null, "DeviceId");
			localXmlSerializer.text(PsDeviceInfo.getDeviceId(mContext));
			localXmlSerializer.endTag(null, "DeviceId");

			localXmlSerializer.startTag(null, "OsName");
			localXmlSerializer.text("Leos");
			localXmlSerializer.endTag(null, "OsName");

			localXmlSerializer.startTag(null, "OsApiLevel");
			localXmlSerializer.text(PsDeviceInfo.getLeosApiLevel(mContext));
			localXmlSerializer.endTag(null, "OsApiLevel");

			localXmlSerializer.startTag(null, "ClientVersion");
			localXmlSerializer.text(PsDeviceInfo.getAppstoreVersion(mContext));
			localXmlSerializer.endTag(null, "ClientVersion");

			localXmlSerializer.startTag(null, "Lang");
			localXmlSerializer.text(PsDeviceInfo.getLanguage(mContext));
			localXmlSerializer.endTag(null, "Lang");

			localXmlSerializer.endTag(null, "ClientInfo");
			localXmlSerializer.endDocument();
			localXmlSerializer.flush();
		}

		catch (Exception localException) {
			Log.e(TAG, localException.toString());
			return null;
		}
		String str = localStringWriter.toString();
		return str;
	}

	/**
	 * If neither service is bound, the observer runs at once; otherwise it is stored and each
	 * bound service is unbound. It fires from onServiceDisconnected once both interfaces are null.
	 */
	public static synchronized void closeServiceConnection(
			Context paramContext,
			IConnectionObserver paramIConnectionObserver) {
		if ((mPayService == null) && (mInternalPayService == null)) {
			if (paramIConnectionObserver != null)
				paramIConnectionObserver.onFinished();
		}else{
			mCloseObserver = paramIConnectionObserver;
			if ((paramContext != null) && (mInternalPayService != null))
				paramContext.unbindService(mOldConnection);
			if ((paramContext != null) && (mPayService != null))
				paramContext.unbindService(mNewConnection);
		}
	}

	public static synchronized void closeServiceConnection(Context paramContext) {
		if ((paramContext != null) && (mInternalPayService != null))
			paramContext.unbindService(mOldConnection);
		if ((paramContext != null) && (mPayService != null))
			paramContext.unbindService(mNewConnection);
	}

	/**
	 * Result codes: "SCU-0002" when the internal service is unbound, and "SCU-0003" when the wait
	 * text cannot be loaded or shown. If the other package's resources cannot be loaded, the
	 * method returns without any callback.
	 */
	public static void createOrder(Context paramContext, String paramString,
			IPayObserver paramIPayObserver) {
		mContext = paramContext;

		Resources localResources;
		try {
			localResources = paramContext.getPackageManager()
					.getResourcesForApplication(
							"com.lenovo.leos.pushengine");
		} catch (Exception localException1) {
			localException1.printStackTrace();
			return;
		}
		if ((mOldConnection != null) && (mInternalPayService != null)) {
			String str3 = getST();
			if (str3 != null)
				try {
					// getIdentifier returns 0 for a missing name, and getString(0) then throws,
					// which leads to "SCU-0003".
					String str2 = localResources.getString(localResources
							.getIdentifier(
									"com.lenovo.leos.pushengine:string/pay_wait",
									null, null));
					showProgressDialog(str2);
					// The dialog is set before the thread starts, so the thread's dismiss message
					// finds it in mProgressDialog.
					new CreateOrderThread(paramString, paramIPayObserver)
							.start();

				} catch (Exception localException2) {
					Log.e(TAG, localException2.toString());
					callback(paramIPayObserver, "SCU-0003");

				}
			else
				login("createOrder", paramString, paramIPayObserver);
		} else {
			Log.i(TAG, "createOrder --> ServiceConnection is no Connection");
			callback(paramIPayObserver, "SCU-0002");
		}

	}

	/**
	 * Queries a content provider for this package and returns the appid column of the first row,
	 * or null when there is no context or no row, or when the query throws.
	 */
	private static String getAppId() {
		Object str = null;
		if (mContext != null) {
			try {
				String str1 = "(pkgname=\"" + mContext.getPackageName() + "\")";
				Cursor localCursor = mContext.getContentResolver().query(
						Uri.parse("content://com.lenovo.provider.appstore.appinfo/apps"),
						null, str1, null, null);
				Log.i(TAG, "cursor=" + localCursor);
				if ((localCursor != null) && (localCursor.getCount() > 0)) {
					localCursor.moveToFirst();
					int i = localCursor.getColumnIndex("appid");
					str = localCursor.getString(i);
					Log.i(TAG, "cursor.getColumnIndex=" + i);
					Log.i(TAG, "AppId=" + str);
				}
			} catch (Exception localException) {
				Log.e(TAG, localException.toString());
			}
		}

		return (String) str;
	}

	/**
	 * Gives 14 digits from year to second; hh is the 12-hour clock, so 15:05:09 is written as
	 * 030509.
	 */
	private static String getDate() {
		return new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
	}

	private static String getPackagename() {
		String str = null;

		if (mContext != null) {
			str = mContext.getPackageName();
		}

		return str;
	}

	/**
	 * Builds the string the worker threads send. For "PayAmount=100", a found app id gives
	 * "PayAmount=100&AppId=<id>&Timestamp=<time>", and otherwise
	 * "payamount=100&packagename=<pkg>&timestamp=<time>".
	 */
	static String getParamString(String paramString) {
		StringBuilder localStringBuilder = new StringBuilder();
		if (null != getAppId()) {
			localStringBuilder.append(paramString);
			localStringBuilder.append("&AppId=").append(getAppId())
					.append("&Timestamp=").append(getDate());
		} else {
			// Without an app id the keys are sent in lower case along with the package name.
			localStringBuilder.append(toLowerCase(paramString));
			localStringBuilder.append("&packagename=").append(getPackagename())
					.append("&timestamp=").append(getDate());
		}
		return localStringBuilder.toString();
	}

	/**
	 * Returns the ST value for RID, or null when mContext is unset; the request methods treat null
	 * as needing login.
	 */
	private static String getST() {
		String str = null;
		if (mContext != null) {
			str = PsAuthenServiceL.getStData(mContext, RID, false);
		}
		return str;
	}

	/**
	 * Returns the value of the first AppProductDesc key, or null if there is none; for
	 * "PayAmount=100&AppProductDesc=Gem" it returns "Gem", and getShopPrice returns "100".
	 */
	private static String getShopName(String paramString) {
		String str = null;
		String[] arrayOfString1 = paramString.split("&");
		int i = arrayOfString1.length;
		for (int j = 0;; j++) {
			if (j >= i)
				break;
			String[] arrayOfString2 = arrayOfString1[j].split("=");
			if (arrayOfString2[0].equals("AppProductDesc")) {
				str = arrayOfString2[1];
				break;
			}
		}

		return str;

	}

	private static String getShopPrice(String paramString) {
		String str = null;
		String[] arrayOfString1 = paramString.split("&");
		int i = arrayOfString1.length;
		for (int j = 0;; j++) {
			if (j >= i)
				break;
			String[] arrayOfString2 = arrayOfString1[j].split("=");
			if (arrayOfString2[0].equals("PayAmount")) {
				str = arrayOfString2[1];
				break;
			}
		}

		return str;
	}

	/**
	 * True only when both services are bound, although each request method checks just the service
	 * it uses.
	 */
	public static boolean isOpenConnection() {
		boolean ret = false;
		if ((mPayService != null) && (mInternalPayService != null)) {
			ret = true;
		}

		return ret;
	}

	/**
	 * paramString1 names the action that LoginAuthListener retries after a successful sign-in.
	 */
	private static void login(String paramString1, String paramString2,
			IPayObserver paramIPayObserver) {
		LoginAuthListener localLoginAuthListener = new LoginAuthListener(
				paramIPayObserver, paramString1, paramString2);
		PsAuthenServiceL.getStData(mContext, RID, localLoginAuthListener, true);
	}

	/**
	 * Binds each unbound service with flag 1, Context.BIND_AUTO_CREATE; each intent's action is
	 * the interface's class name.
	 */
	public static synchronized void openServiceConnection(Context paramContext) {
		if ((paramContext != null) && (mInternalPayService == null))
			paramContext.bindService(new Intent(
					IInternalPayService.class.getName()), mOldConnection, 0x1);
		if ((paramContext != null) && (mPayService == null))
			paramContext.bindService(new Intent(IPayService.class.getName()),
					mNewConnection, 0x1);
	}

	/**
	 * If both services are already bound, the observer runs immediately on this thread; otherwise
	 * the connection callback that completes the pair runs it.
	 */
	public static synchronized void openServiceConnection(Context paramContext,
			IConnectionObserver paramIConnectionObserver) {
		if ((mPayService != null) && (mInternalPayService != null)) {
			if (paramIConnectionObserver != null)
				paramIConnectionObserver.onFinished();
		}else{
			mOpenObserver = paramIConnectionObserver;
			if ((paramContext != null) && (mInternalPayService == null))
				paramContext.bindService(new Intent(
						IInternalPayService.class.getName()), mOldConnection,
						0x1);
			if ((paramContext != null) && (mPayService == null))
				paramContext.bindService(new Intent(IPayService.class.getName()),
						mNewConnection, 0x1);
		}
		
		
	}

	/**
	 * Unlike the other requests, pay shows no dialog, skips getParamString and makes the binder
	 * call on the calling thread. It reports "SCU-0002" when the pay service is unbound and
	 * "SCU-0003" on RemoteException.
	 */
	public static void pay(Context paramContext, String paramString,
			IPayObserver paramIPayObserver) {
		mContext = paramContext;

		if ((mNewConnection != null) && (mPayService != null)) {
			String str = getST();
			if (str != null) {
				try {
					mPayService.pay(paramString, paramIPayObserver);
				} catch (RemoteException localRemoteException2) {
					Log.e(TAG, localRemoteException2.toString());
					callback(paramIPayObserver, "SCU-0003");
				}

			} else
				login("pay", paramString, paramIPayObserver);
		} else {
			Log.i(TAG, "pay --> ServiceConnection is no Connection");
			callback(paramIPayObserver, "SCU-0002");
		}

	}

	/**
	 * Follows createOrder's path with QueryPayInfoThread and a different wait text, with the same
	 * result codes and the same silent return.
	 */
	public static void queryPayInfo(Context paramContext, String paramString,
			IPayObserver paramIPayObserver) {
		mContext = paramContext;

		Resources localResources;
		try {
			localResources = paramContext
					.getPackageManager()
					.getResourcesForApplication(
							"com.lenovo.leos.pushengine");
		} catch (Exception localException1) {
			localException1.printStackTrace();
			return;
		}
		if ((mOldConnection != null) && (mInternalPayService != null)) {
			String str3 = getST();
			if (str3 != null) {
				try {
					String str2 = localResources
							.getString(localResources
									.getIdentifier(
											"com.lenovo.leos.pushengine:string/verifypay_wait",
											null, null));
					showProgressDialog(str2);
					new QueryPayInfoThread(paramString, paramIPayObserver)
							.start();
				} catch (Exception localException2) {
					Log.e(TAG, localException2.toString());
					callback(paramIPayObserver, "SCU-0003");
					
				}
			} else
				login("queryPayInfo", paramString, paramIPayObserver);
		} else {
			Log.i(TAG, "queryPayInfo --> ServiceConnection is no Connection");
			callback(paramIPayObserver, "SCU-0002");
		}

	}

	/**
	 * Cancelable only while show runs, so afterwards the back key cannot close it; it closes when
	 * code 1 reaches DialogDismissHandler.
	 */
	private static void showProgressDialog(String paramString) {
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setMessage(paramString);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCancelable(true);

		mProgressDialog.show();

		mProgressDialog.setCancelable(false);
	}

	/**
	 * Lowercases keys, keeps values and removes the trailing "&". Segments that do not split into
	 * exactly two parts are dropped, including "Key=", because split discards the empty value. For
	 * example, "PayAmount=100&Note&A=b=c" gives "payamount=100".
	 */
	private static String toLowerCase(String paramString) {
		StringBuilder localStringBuilder = new StringBuilder();
		try {
			String[] origin = paramString.split("&");
			int i = origin.length;
			for (int ii = 0; ii < i; ++ii) {
				String[] str1 = origin[ii].split("=");
				if (str1.length == 2) {
					localStringBuilder.append(str1[0].toLowerCase())
							.append("=").append(str1[1]).append("&");
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return localStringBuilder
				.deleteCharAt(localStringBuilder.length() - 1).toString();
	}

	/**
	 * onFinished runs either on the caller's thread or from a connection callback.
	 */
	public interface IConnectionObserver {
		void onFinished();
	}
}
