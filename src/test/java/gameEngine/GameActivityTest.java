package gameEngine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.GameServer;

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
	public void stopServer() {
		server.stop();
		System.clearProperty("game.gateway");
	}

	@Test
	public void startsTheLoopAndReachesTheServerListFromTheStandIn() throws Exception {
		Robolectric.buildActivity(GameActivity.class).setup();
		long end = System.currentTimeMillis() + 30000;
		while (GameLoop.getInstance().stateIndex == 0 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
		assertEquals(1, GameLoop.getInstance().stateIndex);
		assertEquals("http://127.0.0.1:" + server.getPort() + "/",
				((Server) GameLoop.serverList.get(0)).getGameServerURL());
	}
}
