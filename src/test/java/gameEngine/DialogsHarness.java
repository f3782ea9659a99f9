package gameEngine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.common.InputDialog;
import app.common.PreferenceStore;
import standin.GameServer;
import start.Start;

/**
 * The game as its start runs it, logged in to the stand-in and on the own island; then the game
 * thread is held (GameLoop state 9 has no case) so that a screen runs on the test's own "game
 * thread", reading the taps the test gives the GameView, as it would from the island.
 */
final class DialogsHarness {
	final GameServer server;
	private Thread screen;
	private Throwable failure;

	DialogsHarness(String account, String password) throws Exception {
		stopGameThreads();
		Start.bindServices(); // as Android binds the manifest's services
		server = GameServer.start(0);
		System.setProperty("game.gateway", "http://127.0.0.1:" + server.getPort() + "/");
		GameLoop.activeScene = null;
		Robolectric.buildActivity(GameActivity.class).setup();
		PreferenceStore.putString(PreferenceStore.KEY_DEFAULT_ID, account);
		PreferenceStore.putString(PreferenceStore.KEY_IS_SAVED_PASSWORD, password);
		GameLoop loop = GameLoop.getInstance();
		runUntil(() -> loop.stateIndex == 1);
		run(500);
		tap(400, 410);
		runUntil(() -> loop.stateIndex == 2);
		run(2000);
		tap(197, 344);
		runUntil(() -> GameLoop.activeScene instanceof IslandScene && GameLoop.activeScene.running);
		loop.stateIndex = 9;
		GameLoop.activeScene.running = false;
		Thread gameThread = null;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			gameThread = thread.getName().equals("GameLoop") ? thread : gameThread;
		}
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end;) {
			String stack = Arrays.toString(gameThread.getStackTrace());
			if (!stack.contains("IslandScene")) {
				break;
			}
			if (stack.contains("GameDialogs")) {
				tap(602, 410);
			}
			run(300);
		}
		run(500);
	}

	/** Ends the held game thread and a screen a failed test left open; the next test starts afresh. */
	@SuppressWarnings({ "deprecation", "removal" })
	void stop() {
		if (screen != null && screen.isAlive()) {
			screen.stop();
		}
		stopGameThreads();
		server.stop();
		System.clearProperty("game.gateway");
	}

	/** Ends the game threads that earlier tests left running, so that none takes this test's taps. */
	@SuppressWarnings({ "deprecation", "removal" })
	private static void stopGameThreads() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("GameLoop")) {
				thread.stop();
			}
			// The analytics' periodic batch (started at the login) posts to the main looper, into a later test's set-up too.
			if (thread.getClass().getName().equals("com.dorrano.analytic.PeriodicSendThread")) {
				thread.interrupt();
			}
		}
		GameLoop.getInstance().stateIndex = 0;
	}

	/** Runs the screen on its own thread, as the game thread would. */
	void open(Runnable body) {
		failure = null;
		screen = new Thread(() -> {
			Looper.prepare();
			try {
				body.run();
			} catch (Throwable e) {
				failure = e;
			}
		}, "screen");
		screen.start();
		run(1500);
	}

	/** Waits for the screen to return. */
	void closed() {
		runUntil(() -> !screen.isAlive());
		if (failure != null) {
			throw new AssertionError(failure);
		}
	}

	static void runUntil(BooleanSupplier done) {
		runUntil(done, 20000);
	}

	static void runUntil(BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			run(10);
		}
	}

	/** Keeps the main looper running, its clock with the real one. */
	static void run(long millis) {
		try {
			for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	static void tap(int x, int y) {
		// An open panel's pollTap resets tapX every frame; a panel that opens after the tap drops it.
		GameDialogs.Panel.tapX = -5;
		runUntil(() -> GameDialogs.Panel.tapX != -5, 5000);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			long now = SystemClock.uptimeMillis();
			GameActivity.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
			run(150);
		}
		runUntil(() -> GameView.lastTouchHandled);
		run(500);
	}

	/** Taps the field in row of a panel with a title and types text into it. */
	static void field(int rows, int row, String text) {
		for (int attempt = 0; attempt < 5 && !InputDialog.editing; attempt++) {
			row(rows, row);
			long end = System.currentTimeMillis() + 3000;
			while (!(InputDialog.editing && GameActivity.inputEditText != null) && System.currentTimeMillis() < end) {
				run(10);
			}
		}
		GameActivity.inputEditText.setText(text);
		GameActivity.inputEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
		run(800);
	}

	/** Types into the text field the screen has opened. */
	static void type(String text) {
		runUntil(() -> InputDialog.editing && GameActivity.inputEditText != null);
		GameActivity.inputEditText.setText(text);
		GameActivity.inputEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
		run(800);
	}

	/** The first button of a one-line confirmation. */
	static void confirm() {
		button(false, 0, 1, 2, 0);
	}

	/** The top of a panel of the toolkit: with or without a title, rows lines and lines of text. */
	private static int top(boolean title, int rows, int textLines) {
		int height = Math.min(470, 100 + (title ? 36 : 0) + rows * 44 + textLines * 18);
		return (480 - height) / 2;
	}

	/** Taps button index of count in a panel. */
	static void button(boolean title, int rows, int textLines, int count, int index) {
		int height = Math.min(470, 100 + (title ? 36 : 0) + rows * 44 + textLines * 18);
		int width = Math.min(130, 540 / count - 10);
		int left = 400 - (count * (width + 10) - 10) / 2;
		tap(left + index * (width + 10) + width / 2, top(title, rows, textLines) + height - 30);
	}

	/** Taps row (a list row, or a field's input) of a panel with a title. */
	static void row(int rows, int row) {
		tap(450, top(true, rows, 0) + 46 + row * 44 + 19);
	}

	/** The OK of a message box (no title, one line). */
	static void ok() {
		button(false, 0, 1, 1, 0);
	}
}
