package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.inputmethod.EditorInfo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.common.InputDialog;
import gameEngine.GameActivity;
import gameEngine.GameView;
import standin.GameServer;

/**
 * The start command: the stand-in game server on 127.0.0.1, then the game's own GameActivity under
 * Robolectric on a landscape 800x480 screen. The main looper keeps running while the game thread
 * works. Input lines come from the file named by -Dstart.input, else from standard input:
 * tap X Y, drag X1 Y1 X2 Y2, text STRING, back, wait MS, shot FILE.png, quit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	private long lastPump = System.currentTimeMillis();

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		// Robolectric's media player plays what it is told it holds: every sound is a short piece.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		bindServices();
		GameServer server = GameServer.start(Integer.getInteger("standin.port", 0));
		System.setProperty("game.gateway", "http://127.0.0.1:" + server.getPort() + "/");
		System.out.println("stand-in game server on port " + server.getPort());
		setChannel(System.getProperty("start.channel"));
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		BlockingQueue<String> lines = readLines(System.getProperty("start.input"));
		while (!activity.isFinishing()) {
			String line = lines.poll(10, TimeUnit.MILLISECONDS);
			pump();
			if (line != null && !command(line.trim())) {
				break;
			}
		}
		server.stop();
	}

	/**
	 * Android creates a bound service of the manifest (BIND_AUTO_CREATE) and hands its binder to
	 * the caller; Robolectric hands over only the binder it is given.
	 */
	public static void bindServices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ServiceInfo[] services = app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
		for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
			Class<? extends Service> type = Class.forName(info.name).asSubclass(Service.class);
			Intent intent = new Intent(app, type);
			shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type),
					Robolectric.buildService(type, intent).create().get().onBind(intent));
		}
	}

	/** A channel's build names its channel in the activity's DORRANO_CHANNEL meta-data ("qq": the QQ build). */
	private static void setChannel(String channel) throws Exception {
		if (channel != null) {
			Application app = RuntimeEnvironment.getApplication();
			ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, GameActivity.class),
					PackageManager.GET_META_DATA);
			info.metaData.putString("DORRANO_CHANNEL", channel);
			shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
		}
	}

	/** Reads the input lines on their own thread; the end of the input is a quit. */
	private static BlockingQueue<String> readLines(String file) throws Exception {
		InputStream in = file == null ? System.in : new FileInputStream(file);
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread thread = new Thread(() -> {
			try {
				for (String line; (line = reader.readLine()) != null;) {
					lines.add(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add("quit");
		}, "start-input");
		thread.setDaemon(true);
		thread.start();
		return lines;
	}

	/** Runs what the game posted to the main looper, with its clock kept at the real time. */
	private void pump() {
		long now = System.currentTimeMillis();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, now - lastPump)));
		lastPump = now;
	}

	private void pumpFor(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(10);
			pump();
		}
	}

	private boolean command(String line) throws Exception {
		System.out.println("> " + line);
		String[] word = line.split("\\s+");
		switch (word[0]) {
			case "tap":
				touch(MotionEvent.ACTION_DOWN, word[1], word[2]);
				pumpFor(100);
				touch(MotionEvent.ACTION_UP, word[1], word[2]);
				pumpFor(100);
				break;
			case "drag":
				touch(MotionEvent.ACTION_DOWN, word[1], word[2]);
				for (int i = 1; i <= 10; i++) {
					pumpFor(30);
					float x = Float.parseFloat(word[1]) + (Float.parseFloat(word[3]) - Float.parseFloat(word[1])) * i / 10;
					float y = Float.parseFloat(word[2]) + (Float.parseFloat(word[4]) - Float.parseFloat(word[2])) * i / 10;
					touch(MotionEvent.ACTION_MOVE, "" + x, "" + y);
				}
				pumpFor(100);
				touch(MotionEvent.ACTION_UP, word[3], word[4]);
				pumpFor(100);
				break;
			case "text":
				String text = line.substring(4).trim();
				if (InputDialog.editing && GameActivity.inputEditText != null) {
					GameActivity.inputEditText.setText(text);
					GameActivity.inputEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
				} else {
					GameActivity.gameView.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
				}
				pumpFor(100);
				break;
			case "back":
				Dialog dialog = ShadowDialog.getLatestDialog();
				Window.Callback window = dialog != null && dialog.isShowing() ? dialog : GameActivity.instance;
				window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				pumpFor(100);
				break;
			case "wait":
				pumpFor(Long.parseLong(word[1]));
				break;
			case "shot":
				Bitmap frame;
				synchronized (GameView.class) {
					frame = GameView.frameBitmap.copy(Bitmap.Config.ARGB_8888, false);
				}
				try (OutputStream out = new FileOutputStream(word[1])) {
					frame.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				break;
			case "quit":
				return false;
			default:
				if (!line.isEmpty()) {
					System.out.println("unknown input: " + line);
				}
		}
		return true;
	}

	private static void touch(int action, String x, String y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(x), Float.parseFloat(y), 0);
		GameActivity.gameView.dispatchTouchEvent(event);
		event.recycle();
	}
}
