package gameEngine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.tx.shnetgame.sample.TxNetGameManager;

import java.util.UUID;

import app.common.PreferenceStore;
import app.common.ResourceLoader;
import app.common.SoundManager;
import app.common.TextUtil;
import playPay.BillingHelper;

/**
 * The program's start: fills DisplayConfig from the display, opens the assets, settings and
 * sounds, creates the GameView and runs the GameLoop on its own thread.
 */
public class GameActivity extends Activity {
	/** The running activity, under the three names its callers use. */
	public static GameActivity instance;
	public static GameActivity activity;
	public static GameActivity a;
	public static GameView gameView;
	/** The text field shown in place of the game view while the player types. */
	public static EditText inputEditText;
	/** The Tencent net-game plugin, created by LoginManager.login. */
	public static TxNetGameManager netGameManager;
	public static boolean loginStarted = false;

	public LoginStatus loginStatus = LoginStatus.E_STATUS_UNLOGIN;
	public boolean loginSucceeded = false;
	public boolean keepRunning = true;
	public boolean dialogShowing = false;
	public boolean showNotifications = true;
	public BillingHelper billingHelper;
	private InputMethodHandler inputMethodHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = activity = a = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// GameView, GameConstants and LoginManager read the screen size when their classes load.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		DisplayConfig.screenWidth = DisplayConfig.width = DisplayConfig.viewWidth = metrics.widthPixels;
		DisplayConfig.screenHeight = DisplayConfig.height = DisplayConfig.viewHeight = metrics.heightPixels;
		DisplayConfig.lowRes = metrics.widthPixels < 800;
		DisplayConfig.compactLayout = metrics.heightPixels < 480;
		// GameView's touch sprite reads its animation from the assets when the class loads.
		ResourceLoader.init();
		PreferenceStore.initPreferences();
		SoundManager.init();
		GameLoop.getInstance().readChannelName();
		billingHelper = new BillingHelper();
		gameView = new GameView(this);
		inputMethodHandler = new InputMethodHandler(this);
		setContentView(gameView);
		new Thread(GameLoop.getInstance(), "GameLoop").start();
	}

	/** Shows the view (the game view or a text field) in the activity, on the UI thread. */
	public void setMainView(View view) {
		Message message = inputMethodHandler.obtainMessage();
		message.obj = view;
		inputMethodHandler.sendMessage(message);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setMessage(TextUtil.translateCode("是否退出游戏?"))
					.setPositiveButton(TextUtil.translateCode("退出游戏"), new ManualExitListener(this))
					.setNegativeButton(TextUtil.translateCode("取消"), new ResumeDialogListener(this)).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** The Tencent plugin's login and pay activities answer here. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (netGameManager == null) {
			return;
		}
		netGameManager.putResultBundle(data == null ? null : data.getExtras());
		if (isLoginPending()) {
			loginSucceeded = !TextUtils.isEmpty(netGameManager.getUID());
			loginStatus = loginSucceeded ? LoginStatus.E_STATUS_LOGIN_OK : LoginStatus.E_STATUS_UNLOGIN;
		}
	}

	/** Signs in to a social network (PlatformTypes) on the UI thread; SocialDialogListener clears dialogShowing when it ends. */
	public void loginToSns(int loginType) {
		dialogShowing = true;
		runOnUiThread(new SnsLoginRunnable(this, loginType));
	}

	public void prepareLogin() {
		loginStatus = LoginStatus.E_STATUS_LOGINING;
	}

	public boolean isLoginPending() {
		return loginStatus == LoginStatus.E_STATUS_LOGINING;
	}

	public void exitApp() {
		UserEventTracker.reportQuit();
		finish();
		Process.killProcess(Process.myPid());
	}

	public boolean isStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public String getImei() {
		try {
			return ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			return "";
		}
	}

	public String getImsi() {
		try {
			return ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSubscriberId();
		} catch (SecurityException e) {
			return "";
		}
	}

	/** A random id made on the first call and kept in the settings. */
	public String getDeviceUuid() {
		String uuid = PreferenceStore.getString(PreferenceStore.KEY_DEVICE_UUID, "");
		if (uuid.length() == 0) {
			uuid = UUID.randomUUID().toString();
			PreferenceStore.putString(PreferenceStore.KEY_DEVICE_UUID, uuid);
		}
		return uuid;
	}

	public String getChannelId() {
		return DisplayConfig.channelName;
	}

	public String getTagName() {
		return DisplayConfig.channelName;
	}
}
