package gameEngine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.common.ResourceLoader;

import com.dorrano.EventLatch;
import com.dorrano.core.Config;
import com.dorrano.core.DorraNo;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.services.ServiceManager;
import com.dorrano.users.services.LoginService;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;

/**
 * What the actions run in once the program has logged in: the stand-in on a free port as the
 * gateway, the activity handle they post to, the design data, and the account's profile as
 * GameLoop loads it after the login reply.
 */
public class LoggedInGame {
	public final GameServer server;

	public LoggedInGame(String username, String password) throws Exception {
		server = GameServer.start(0);
		Config.setConfig("gateway", "http://127.0.0.1:" + server.getPort() + "/");
		ResourceLoader.assetManager = RuntimeEnvironment.getApplication().getAssets();
		new GameView(RuntimeEnvironment.getApplication());
		GameActivity.instance = GameActivity.activity = GameActivity.a = Robolectric.buildActivity(GameActivity.class).get();
		EventLatch loaded = new EventLatch();
		DorraNo.instance().addEventListener(DorraNoEvent.RESOURCE_LOADED, loaded);
		DorraNo.instance().reloadResource();
		assertTrue(loaded.await());
		DorraNo.instance().removeEventListener(DorraNoEvent.RESOURCE_LOADED, loaded);
		DorraNo.instance().setOwnerUser(null); // a fresh profile, as in a new process
		EventLatch login = new EventLatch();
		ServiceManager.instance().send(new LoginService(username, password, login, login));
		assertTrue(login.await());
		GameLoop.getInstance().loadUserProfile();
	}

	/** The sea map over the own island, as GameLoop makes it and runScene sets it up. */
	public static WorldMapView openWorldMap() {
		GameLoop.currentScene = IslandScene.loadScene(0, DisplayConfig.viewWidth, DisplayConfig.viewHeight);
		WorldMapView map = new WorldMapView();
		map.initScene();
		GameLoop.menuScene = map;
		return map;
	}

	/** Runs the main looper until the condition holds; fails after 20 seconds. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Runs a job that waits for its answer on a thread of its own, as the game thread does. */
	public static boolean onGameThread(BooleanSupplier job) throws InterruptedException {
		AtomicReference<Boolean> result = new AtomicReference<>();
		new Thread(() -> result.set(job.getAsBoolean()), "GameLoop").start();
		await(() -> result.get() != null);
		return result.get();
	}

	public void stop() {
		server.stop();
		Config.setConfig("gateway", null);
	}
}
