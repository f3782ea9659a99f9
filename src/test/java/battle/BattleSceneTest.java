/*
 * Runs a battle replay from a hand-built FightPVE on its own thread and waits until the replay
 * screen has drawn its exit button. It then taps that button through a GameView and checks that
 * the loop thread ends and BattleScene.running is cleared.
 */
package battle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import gameEngine.GameLoop;
import gameEngine.GameView;
import gameEngine.LoggedInGame;
import model.item.cn.x6game.business.battlefield.FightPVE;
import ui.Screen;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleSceneTest {
	@Test
	public void aFightReportIsReplayedUntilItsExitButtonIsTapped() throws Exception {
		LoggedInGame game = new LoggedInGame("demo", "demo123");
		try {
			GameView view = new GameView(RuntimeEnvironment.getApplication());
			FightPVE fight = new FightPVE("FightPVE-1");
			fight.setHeros(new String[][] { { "h1", "5", "100", "0", "0", "0", "Hero-1" },
					{ "h2", "3", "60", "0", "0", "0", "Hero-2" } });
			fight.setNpcGroupId("NPCGroup-1");
			fight.setRes("100@50@30@20");
			BattleScene scene = new BattleScene(fight);
			// Constructing the scene registers it as GameLoop.battleScene.
			assertSame(scene, GameLoop.battleScene);
			scene.setPlayerWon(true);
			scene.init();
			// The static flag is set before the loop starts, and the exit tap is expected to clear
			// it.
			BattleScene.running = true;
			Screen before = Screen.instance;
			Thread loop = new Thread(scene::start, "GameLoop");
			loop.start();
			// The replay's screen takes taps once it has drawn its exit button after its first frame.
			LoggedInGame.await(() -> Screen.instance != before && Screen.instance.frameCount > 1
					&& Screen.instance.items[0] != null);
			assertTrue(loop.isAlive());

			// The exit button (id 0) stands at the top-right corner of the 480x320 map, which is
			// centred on the 800x480 screen.
			view.onTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 620, 100, 0));
			// Centring 480x320 on 800x480 puts the map's left edge at x 160 and its top at y 80,
			// so its right edge is at 640. That places (620, 100) 20 pixels inside the top-right
			// corner, and a down followed by an up makes the tap.
			view.onTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 620, 100, 0));
			loop.join(10000);
			assertFalse(loop.isAlive());
			assertFalse(BattleScene.running);
		} finally {
			game.stop();
		}
	}
}
