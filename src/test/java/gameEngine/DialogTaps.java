package gameEngine;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.inputmethod.EditorInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import org.robolectric.RuntimeEnvironment;

import app.common.InputDialog;
import standin.GameServer;

/**
 * Where a GameDialogs screen shows its buttons, list rows and text fields (found in the presented
 * frame by the toolkit's colours), text typed into its text view, and the stand-in's side of a job.
 */
class DialogTaps {
	private final ScreenTaps taps;
	private final GameServer server;

	/** The island is the running scene, and the text view opens through the activity's handler, as onCreate makes them. */
	DialogTaps(ScreenTaps taps, GameServer server) throws Exception {
		this.taps = taps;
		this.server = server;
		Field handler = GameActivity.class.getDeclaredField("inputMethodHandler");
		handler.setAccessible(true);
		handler.set(GameActivity.instance, new InputMethodHandler(GameActivity.instance));
		GameActivity.gameView = new GameView(RuntimeEnvironment.getApplication());
		GameView.isDrawing = false; // a screen that an earlier test ended may have stopped mid-frame
		GameLoop.activeScene = taps.scene;
		taps.scene.running = true;
	}

	/** The buttons of the top dialog (the lowest line in the button colour), left to right. */
	List<Point> buttons() throws InterruptedException {
		return find(GameDialogs.Panel.BUTTON, 30, true);
	}

	/** The list rows of the top dialog, top to bottom. */
	List<Point> rows() throws InterruptedException {
		return find(GameDialogs.Panel.ROW, 200, false);
	}

	/** The text fields of the top dialog, top to bottom. */
	List<Point> fields() throws InterruptedException {
		return find(GameDialogs.Panel.FIELD, 100, false);
	}

	void tap(Point p) throws InterruptedException {
		taps.tap(p.x, p.y);
	}

	/** Taps the field, types the text into the text view that opens and ends the entry. */
	void type(Point field, String text) throws InterruptedException {
		tap(field);
		LoggedInGame.await(() -> InputDialog.editing && GameActivity.inputEditText != null);
		GameActivity.inputEditText.setText(text);
		GameActivity.inputEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
		LoggedInGame.await(() -> !InputDialog.editing);
	}

	/**
	 * Points in the runs of colour at least minRun wide, once the screen has drawn: with lastOnly
	 * the centres of the runs on the lowest line that has any (a row of buttons), else one point
	 * in each band of lines.
	 */
	private static List<Point> find(int color, int minRun, boolean lastOnly) throws InterruptedException {
		long drawn = System.currentTimeMillis() + 800;
		LoggedInGame.await(() -> System.currentTimeMillis() > drawn);
		Bitmap frame;
		synchronized (GameView.class) {
			frame = GameView.frameBitmap.copy(Bitmap.Config.ARGB_8888, false);
		}
		List<Point> found = new ArrayList<>();
		boolean inBand = false;
		for (int y = lastOnly ? frame.getHeight() - 1 : 0; y >= 0 && y < frame.getHeight(); y += lastOnly ? -1 : 1) {
			List<Point> line = new ArrayList<>();
			for (int x = 0, start = -1; x <= frame.getWidth(); x++) {
				boolean match = x < frame.getWidth() && near(frame.getPixel(x, y), color);
				if (match && start < 0) {
					start = x;
				} else if (!match && start >= 0) {
					if (x - start >= minRun) {
						line.add(new Point(lastOnly ? (start + x) / 2 : start + 4, lastOnly ? y - 8 : y + 6));
					}
					start = -1;
				}
			}
			if (lastOnly && !line.isEmpty()) {
				return line;
			}
			if (!lastOnly && !line.isEmpty() && !inBand) {
				found.add(line.get(0));
			}
			inBand = !line.isEmpty();
		}
		return found;
	}

	/** The same colour within what the back buffer's RGB_565 keeps. */
	private static boolean near(int pixel, int color) {
		for (int shift = 0; shift < 24; shift += 8) {
			if (Math.abs((pixel >> shift & 0xFF) - (color >> shift & 0xFF)) > 8) {
				return false;
			}
		}
		return true;
	}

	/** A player's collection as the stand-in holds it. */
	JSONArray collection(String uid, String name) throws Exception {
		return (JSONArray) post("service.user.collection",
				new JSONObject().put("uid", uid).put("name", name).put("className", name), null);
	}

	/** An action as another player (its cookie), then the stand-in is the game's player's again; the reply's data. */
	JSONObject actAs(String uid, String action, JSONObject params) throws Exception {
		JSONObject message = new JSONObject().put("name", action).put("params", params);
		Object replies = post("service.messaging.batch", new JSONObject().put("messages", new JSONArray().put(message)), uid);
		post("service.user.load", new JSONObject().put("uid", "p1"), "p1");
		return ((JSONArray) replies).getJSONObject(0).getJSONObject("data");
	}

	/** The chat messages waiting for a player, as its RequestMessageAction takes them. */
	String messagesOf(String uid) throws Exception {
		return actAs(uid, "RequestMessageAction", new JSONObject()).toString();
	}

	private Object post(String command, JSONObject data, String cookie) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/").openConnection();
		http.setDoOutput(true);
		if (cookie != null) {
			http.setRequestProperty("Cookie", "standin=" + cookie);
		}
		try (OutputStream out = http.getOutputStream()) {
			out.write(new JSONObject().put("command", command).put("params", new JSONObject().put("data", data)).toString()
					.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = http.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).get("data");
		}
	}
}
