package gameEngine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import jaldeLio.BaseJaldeLio;
import jaldeLio.BuildingActor;
import jaldeLio.BuildingBuildLogic;

import model.item.cn.x6game.business.building.PlayerBuilding;
import model.user.UserProfile;

import com.dorrano.items.owned.ItemsCollection;

import org.robolectric.RuntimeEnvironment;

/**
 * The logged-in player's island, and taps on GameDialogs' screens as GameView takes them while a
 * screen runs on a game thread of its own. The positions are those of the 800x480 screen: a list
 * screen's rows under its title (and info line), its buttons along the bottom.
 */
public class ScreenTaps {
	public final IslandScene scene;
	private final GameView view = new GameView(RuntimeEnvironment.getApplication());
	private Thread screen;

	/**
	 * The profile's collections as the login loads them, and the own island with the profile's
	 * buildings on their lots, as runScene sets it up.
	 */
	public ScreenTaps() throws InterruptedException {
		UserProfile profile = GameLoop.getInstance().userProfile;
		LoggedInGame.onGameThread(() -> new ItemsLoadManager(new ItemsCollection[] { profile.playerIslands,
				profile.playerBuildings, profile.playerItems, profile.playerHeros, profile.playerSoldiers,
				profile.playerTasks, profile.playerBuffs, profile.complTasks, profile.activityPrizes, profile.tavernHeros,
				profile.playerMails, profile.playerMessages, profile.friends, profile.fightPVEs, profile.fightPVPs })
				.waitForLoad(""));
		scene = IslandScene.loadScene(0, DisplayConfig.viewWidth, DisplayConfig.viewHeight);
		scene.initScene();
		scene.initUi();
		scene.initActors();
		scene.collectGuards();
		scene.collectShops();
		scene.collectBuildings();
		scene.collectFort();
		scene.loadProfile();
		scene.spawnBuildings();
		scene.ensureBuildings();
		GameLoop.currentScene = scene;
	}

	/** The logic of the building of that uid on its lot. */
	public BuildingActor building(String uid) {
		for (Actor lot : scene.guardActors) {
			Actor building = ((BuildingBuildLogic) lot.logic).building;
			if (building != null && ((BuildingActor) building.logic).building.getUid().equals(uid)) {
				return (BuildingActor) building.logic;
			}
		}
		throw new AssertionError("no building " + uid);
	}

	/** A building the stand-in builds for the player (spec Building-N) on the main island, on its lot. */
	public BuildingActor build(int id, int local) throws InterruptedException {
		LoggedInGame.onGameThread(() -> buildAction.BuildingBuildAction.buildByAction(id, local, 1));
		PlayerBuilding building = buildAction.BuildingBuildAction.newPlayBuilding;
		buildAction.BuildingBuildAction.newPlayBuilding = null;
		for (Actor lot : scene.guardActors) {
			if (((BuildingBuildLogic) lot.logic).building == null) {
				return (BuildingActor) scene.bindBuilding(lot, building).logic;
			}
		}
		throw new AssertionError("no free lot");
	}

	/** A tap on the actor as the scene hands it on: its logic runs on the game thread. */
	public void tap(BaseJaldeLio logic) throws InterruptedException {
		logic.linkActor.needsRefresh = true;
		logic.linkActor.collisionGrid.pressed = true;
		run(logic::doAI);
	}

	/** Starts a screen on a game thread of its own. */
	public void run(Runnable job) throws InterruptedException {
		screen = new Thread(job, "GameLoop");
		screen.start();
	}

	/** Row r of a list screen (below its info line when it has one). */
	public void row(int r, boolean info) throws InterruptedException {
		tap(400, 64 + (r + (info ? 1 : 0)) * 44 + 19);
	}

	/** Button i of the n along a list screen's bottom. */
	public void button(int i, int n) throws InterruptedException {
		int width = Math.min(130, 540 / n - 10);
		tap(400 - (n * (width + 10) - 10) / 2 + i * (width + 10) + width / 2, 432);
	}

	/** The OK of a one-line message. */
	public void ok() throws InterruptedException {
		tap(400, 269);
	}

	/** The first button of a one-line confirmation. */
	public void confirm() throws InterruptedException {
		tap(330, 269);
	}

	/** A press and release once a panel of the screen is up; returns when the screen has taken it. */
	public void tap(int x, int y) throws InterruptedException {
		LoggedInGame.await(this::panelUp);
		idle(300);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			long now = SystemClock.uptimeMillis();
			view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		}
		LoggedInGame.await(() -> GameView.lastTouchHandled);
	}

	/** True while the screen's thread presents the frames of a panel (it takes taps then). */
	private boolean panelUp() {
		for (StackTraceElement call : screen.getStackTrace()) {
			if (call.getClassName().equals(GameDialogs.class.getName() + "$Panel") && call.getMethodName().equals("present")) {
				return true;
			}
		}
		return false;
	}

	/** Waits for the screen's thread to end (the screen closed). */
	public void closed() throws InterruptedException {
		LoggedInGame.await(() -> !screen.isAlive());
	}

	/** Ends a screen that a failed test left open, so that it takes no taps of the next one. */
	@SuppressWarnings({ "deprecation", "removal" })
	public void stop() {
		if (screen != null && screen.isAlive()) {
			screen.stop();
		}
	}

	private static void idle(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
