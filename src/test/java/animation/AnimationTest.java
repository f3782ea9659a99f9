/*
 * Robolectric tests that load animations from the app's assets, check how nextFrame advances a
 * one-shot action and a looping action, and check that draw paints the frame around its anchor.
 */
package animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.common.ResourceLoader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimationTest {
	@Before
	public void openAssets() {
		// Animation loads its data through ResourceLoader, so the asset manager must be set before
		// each test builds one.
		ResourceLoader.assetManager = RuntimeEnvironment.getApplication().getAssets();
	}

	@Test
	public void anAnimationLoadedFromItsBinStepsToItsEndAndDraws() {
		Animation animation = new Animation("b_effects00", 0, true);
		// With loop off, the last frame is held: after two steps of this two-frame action, wrapped
		// turns true and frameIndex stays at 1, and a third step leaves it there.
		animation.loop = false;
		animation.setAction(3, true);
		assertEquals(2, animation.getDuration());
		animation.nextFrame();
		assertFalse(animation.wrapped);
		animation.nextFrame();
		assertTrue(animation.wrapped);
		assertEquals(1, animation.frameIndex);
		animation.nextFrame();
		assertEquals(1, animation.frameIndex);

		// Anchored at its bottom centre: the 20x20 frame covers (40..60, 70..90).
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		animation.draw(new Canvas(bitmap), 50, 90);
		assertNotEquals(0, bitmap.getPixel(50, 80));
		assertEquals(0, bitmap.getPixel(50, 95));
		assertEquals(0, bitmap.getPixel(35, 80));
	}

	@Test
	public void aLoopingAnimationWrapsToItsFirstFrame() {
		Animation animation = new Animation("a_loading", 0, true);
		animation.setAction(0, true);
		animation.nextFrame();
		animation.nextFrame();
		assertTrue(animation.wrapped);
		assertEquals(0, animation.frameIndex);
	}
}
