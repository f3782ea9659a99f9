/*
 * Drives a Screen through GameView's touch handling under Robolectric and checks that a button
 * fires once per completed press. Touches go into view.onTouchEvent, and frames steps
 * screen.update the way a loop would. It counts the presses for id 0 and releases each one it
 * sees.
 */
package ui;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.common.ResourceLoader;
import gameEngine.GameView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenTest {
	private GameView view;
	private Screen screen;

	@Before
	public void createViewAndScreen() {
		ResourceLoader.assetManager = RuntimeEnvironment.getApplication().getAssets();
		view = new GameView(RuntimeEnvironment.getApplication());
		// The battle viewer's screen (page 40) with its exit button, id 0.
		screen = new Screen(40, "UI_BATTLE");
		// Taps at (20,20), (22,21) and (30,30) land on this item and (200,200) does not, which the
		// tests rely on.
		screen.addItem(0, 10, 10, 60, 40);
		frames(2);
	}

	@Test
	public void aButtonTappedThroughGameViewReachesItsHandlerOncePerPress() {
		touch(MotionEvent.ACTION_DOWN, 20, 20);
		// A down alone gives no press; the press is counted only after the matching up.
		assertEquals(0, frames(2));
		touch(MotionEvent.ACTION_UP, 22, 21);
		// The up at (22,21) still counts even though it drifted a little from the down point.
		assertEquals(1, frames(3));
		touch(MotionEvent.ACTION_DOWN, 30, 30);
		touch(MotionEvent.ACTION_UP, 30, 30);
		// A second full tap counts once more, because frames released the first press.
		assertEquals(1, frames(3));
	}

	@Test
	public void aPressReleasedOutsideItsButtonIsNoPress() {
		touch(MotionEvent.ACTION_DOWN, 20, 20);
		assertEquals(0, frames(1));
		touch(MotionEvent.ACTION_UP, 200, 200);
		// An up outside the item drops the press, so no frame sees it.
		assertEquals(0, frames(3));
	}

	/** Runs n frames as the battle loop does and counts the presses its handler sees. */
	private int frames(int n) {
		int presses = 0;
		for (int i = 0; i < n; i++) {
			screen.update(false);
			// Releasing right after counting is what lets one tap show as exactly 1 over several
			// frames.
			if (screen.hasPressed() && screen.getPressedId() == 0) {
				presses++;
				screen.releasePressed();
			}
		}
		return presses;
	}

	private void touch(int action, int x, int y) {
		view.onTouchEvent(MotionEvent.obtain(0L, 0L, action, x, y, 0));
	}
}
