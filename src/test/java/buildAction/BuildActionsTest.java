/*
 * Logs in a fresh game per test and reaches building b1 and the island through ScreenTaps. The
 * tests check that the building's own frame finishes a due upgrade, that a refused finish is
 * retried later, and that adding an isle grows the player's island list.
 */
package buildAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import gameEngine.GameLoop;
import gameEngine.LoggedInGame;
import gameEngine.ScreenTaps;

import jaldeLio.BuildingActor;

import model.user.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The upgrade a building's own timer finishes and the isle the island's buttons build, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuildActionsTest {
	private LoggedInGame game;
	private ScreenTaps taps;
	private UserProfile profile;

	@Before
	public void logIn() throws Exception {
		game = new LoggedInGame("demo", "demo123");
		taps = new ScreenTaps();
		profile = GameLoop.getInstance().userProfile;
	}

	@After
	public void stop() {
		game.stop();
	}

	/** A due upgrade of the building, as its frame sees it after the upgrade has begun. */
	private BuildingActor dueUpgrade(String uid) throws InterruptedException {
		BuildingActor farm = taps.building(uid);
		// The begin runs on the game thread and puts the building in status 2; a finish time of 0
		// then makes the upgrade due at the next frame.
		LoggedInGame.onGameThread(() -> BuildingUpBeginAction.beginUpLevelBuilding(farm.building, farm));
		assertEquals(2, farm.building.getStatus());
		farm.building.setUpFinishTime(0);
		return farm;
	}

	/** A frame of the scene, which runs the building's logic. */
	private static void frame(BuildingActor actor) {
		// needsRefresh is set so that doAI runs the building's logic as a frame of the scene
		// would.
		actor.linkActor.needsRefresh = true;
		actor.doAI();
	}

	@Test
	public void theBuildingsFrameFinishesADueUpgrade() throws Exception {
		BuildingActor farm = dueUpgrade("b1");
		frame(farm);
		LoggedInGame.await(() -> farm.building.getStatus() == 1);
		assertEquals(2, farm.building.getLevel());
		assertFalse(farm.upgradeFinished);
	}

	@Test
	public void aRefusedFinishIsTriedAgainLater() throws Exception {
		BuildingActor farm = dueUpgrade("b1");
		// With the uid b404 the server refuses the finish. The building stays in status 2 with a
		// new finish time of 10 and upgradeFinished cleared, ready for another attempt.
		farm.building.setUid("b404");
		frame(farm);
		LoggedInGame.await(() -> farm.building.getUpFinishTime() == 10L);
		assertFalse(farm.upgradeFinished);
		assertEquals(2, farm.building.getStatus());
	}

	@Test
	public void theFirstSideIsleIsBuilt() throws Exception {
		LoggedInGame.onGameThread(() -> {
			IslandBuildAction.addPlayerIsland(2);
			return true;
		});
		assertEquals(2, profile.playerIslands.size());
	}
}
