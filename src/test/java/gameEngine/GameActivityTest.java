package gameEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.common.PreferenceStore;
import app.common.TextUtil;
import standin.GameServer;

/** The game as its start runs it: GameActivity, the loop thread, the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest {
	private GameServer server;

	@Before
	public void startServer() throws Exception {
		server = GameServer.start(0);
		System.setProperty("game.gateway", "http://127.0.0.1:" + server.getPort() + "/");
	}

	@After
	public void stopGameAndServer() {
		// On a device the game thread ends with the app's process; here the test ends it.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("GameLoop")) {
				thread.stop();
			}
		}
		GameLoop.instance = null;
		server.stop();
		System.clearProperty("game.gateway");
	}

	@Test
	public void startsTheLoopReachesTheServerListAndAWrongPasswordReturnsToTheLogin() throws Exception {
		Robolectric.buildActivity(GameActivity.class).setup();
		PreferenceStore.putString(PreferenceStore.KEY_DEFAULT_ID, "demo");
		PreferenceStore.putString(PreferenceStore.KEY_IS_SAVED_PASSWORD, "wrong");
		GameLoop loop = GameLoop.getInstance();
		runUntil(() -> loop.stateIndex != 0);
		assertEquals(1, loop.stateIndex);
		assertEquals("http://127.0.0.1:" + server.getPort() + "/",
				((Server) GameLoop.serverList.get(0)).getGameServerURL());

		tap(400, 410); // the server list's enter button
		runUntil(() -> loop.stateIndex == 2);
		run(2000);
		tap(197, 344); // the login screen's login button, account and password from the settings
		runUntil(() -> GameLoop.updateMessage.length() > 0);
		run(1000);
		assertEquals(TextUtil.translateCode("密码错误或网络不稳定"), GameLoop.updateMessage);
		assertFalse(loop.loginSuccess);
		assertEquals(2, loop.stateIndex);
	}

	private static void runUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			run(10);
		}
	}

	/** Keeps the main looper running, its clock with the real one, while the game thread works. */
	private static void run(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	private static void tap(int x, int y) throws InterruptedException {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			long now = SystemClock.uptimeMillis();
			GameActivity.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
			run(100);
		}
	}
}
