/*
 * Tests world map actions on a LoggedInGame with the world map open. marks scans the first
 * actorCount actors, keeps those whose logic is an IslandMarkActor, and maps each owner uid to the
 * tile of its linked actor. The request and sync tests wait until loading ends or a mark appears
 * before reading the marks. The move tests run on the game thread and check the tile stored in the
 * user profile.
 */
package galbeVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import gameEngine.GameLoop;
import gameEngine.LoggedInGame;
import gameEngine.WorldMapView;

import jaldeLio.IslandMarkActor;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The sea map's requests and the island moves, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorldMapActionsTest {
	private LoggedInGame game;
	private WorldMapView map;

	@Before
	public void openTheMap() throws Exception {
		game = new LoggedInGame("demo", "demo123");
		map = LoggedInGame.openWorldMap();
	}

	@After
	public void stop() {
		game.stop();
	}

	/** Each island mark on the map: owner uid to tile "x-y". */
	private Map<String, String> marks() {
		Map<String, String> marks = new HashMap<>();
		for (int i = 0; i < map.actorCount; i++) {
			if (map.actors[i].logic instanceof IslandMarkActor) {
				IslandMarkActor mark = (IslandMarkActor) map.actors[i].logic;
				// Integer division turns pixels into tiles: with a linked actor at x = 3 *
				// TILE_WIDTH + 5, the column is 3. A later mark with the same owner replaces an
				// earlier one.
				marks.put(mark.ownerUid, mark.linkActor.posX / WorldMapView.TILE_WIDTH + "-" + mark.linkActor.posY / WorldMapView.TILE_HEIGHT);
			}
		}
		return marks;
	}

	@Test
	public void requestingABlockPutsItsIslandsOnTheMap() throws Exception {
		// Asks for the block keyed "0-0"; mapLoading is already true when the call returns.
		RequestMapAction.doRequestMapAction("0-0");
		assertTrue(WorldMapView.mapLoading);
		// The marks are read only after loading ends, so all of the block's islands are in place.
		LoggedInGame.await(() -> !WorldMapView.mapLoading);
		assertEquals("1-1", marks().get("p1"));
		assertEquals("3-1", marks().get("p2"));
	}

	@Test
	public void theSyncRedrawsTheBlocksItNames() throws Exception {
		SyncMapAction.doSyncMapAction("0-0@0");
		// The sync redraws the block, so the test waits until the second owner's mark appears.
		LoggedInGame.await(() -> marks().containsKey("p2"));
		assertEquals("1-1", marks().get("p1"));
	}

	@Test
	public void aRandomMoveGivesTheIslandANewPlace() throws Exception {
		assertTrue(LoggedInGame.onGameThread(MoveIslandAction::doMoveIslandAction));
		// A random move must leave the island on a tile other than "1-1".
		assertNotEquals("1-1", GameLoop.getInstance().userProfile.getXY());
	}

	@Test
	public void aMoveToAFreeTileTakesIt() throws Exception {
		// A move to the free tile "4-4" must succeed and store that tile in the profile.
		assertTrue(LoggedInGame.onGameThread(() -> MoveIslandXYAction.doMoveIslandXYAction("4-4")));
		assertEquals("4-4", GameLoop.getInstance().userProfile.getXY());
	}
}
