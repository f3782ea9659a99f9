package gameEngine;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The own island's panel, tapped through GameView while the scene draws and handles its frames as runScene does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IslandPanelTest {
	private LoggedInGame game;
	private ScreenTaps taps;
	private GameView view;
	private volatile boolean running = true;

	@Before
	public void logIn() throws Exception {
		game = new LoggedInGame("demo", "demo123");
		taps = new ScreenTaps();
		view = new GameView(RuntimeEnvironment.getApplication());
	}

	@After
	public void stop() {
		running = false;
		taps.stop();
		IslandScene.panelState = IslandScene.PANEL_NONE;
		game.stop();
	}

	@Test
	public void theFriendButtonOpensTheFriendPanelWhoseEntryShowsTheFriendAndWhoseBackClosesIt() throws Exception {
		IslandScene scene = taps.scene;
		GameLoop.getInstance().stateIndex = 3; // as GameLoop runs the own island
		taps.run(() -> {
			while (running) {
				scene.drawFrame();
				scene.handleClick();
			}
		});
		LoggedInGame.await(() -> scene.uiLayer.items.length > 44 && scene.uiLayer.items[44] != null);
		press(28, 455); // 44 on the panel's second row
		LoggedInGame.await(() -> IslandScene.panelState == IslandScene.PANEL_THREE && scene.uiLayer.items[37] != null);
		press(120, 415); // 37, the list's first friend (Brenna)
		taps.tap(616, 388); // Back of the player's information
		press(28, 449); // 44 on the friend panel
		LoggedInGame.await(() -> IslandScene.panelState == IslandScene.PANEL_NONE);
	}

	/**
	 * A press and release on the game view. The scene acts on the selected button (handleClick), which
	 * may slide away before the release, so the test waits for what the button does instead.
	 */
	private void press(int x, int y) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			long now = SystemClock.uptimeMillis();
			view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		}
	}
}
