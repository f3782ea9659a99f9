/*
 * Checks IslandScene and WorldMapView against the shipped map assets, with no server involved. The
 * set-up parses one Building spec and builds a UserProfile with one island and a warehouse at
 * local 2 of it. It installs that profile in GameLoop and in FightReportUtil. loadIsland makes the
 * scene through runScene's set-up calls, and the tests then inspect the lots, the visibility
 * check, an Area reply on the sea map and the flags the welcome script sets. loadedFlags is static
 * and read by the script tests, so it is cleared before each one.
 */
package gameEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.common.ResourceLoader;

import com.dorrano.items.ItemsParser;
import com.dorrano.items.spec.AsObject;

import jaldeLio.BuildingActor;
import jaldeLio.BuildingBuildLogic;
import jaldeLio.IslandMarkActor;
import jaldeLio.IslandMoveActor;

import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.cn.x6game.business.island.PlayerIsland;
import model.user.UserProfile;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The own island and the sea map, loaded from the shipped worldData files. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IslandSceneTest {
	private UserProfile profile;
	private PlayerBuilding warehouse;

	@Before
	public void setUp() {
		// The scene loads its map files through ResourceLoader, which needs the application's
		// assets.
		ResourceLoader.assetManager = RuntimeEnvironment.getApplication().getAssets();
		// The GameView is built only for what its constructor sets up; the instance itself is
		// dropped.
		new GameView(RuntimeEnvironment.getApplication());
		// A single Building spec with id Building-4, which the warehouse below names.
		ItemsParser.parse("{\"code\":200,\"message\":\"\",\"data\":[{\"className\":"
				+ "\"model.item.itemspec.cn.x6game.gamedesign.building.Building\",\"id\":\"Building-4\","
				+ "\"group\":\"Building\",\"name\":\"Warehouse\",\"buildingTypeId\":4,\"level\":1}]}");
		profile = new UserProfile(false);
		profile.setUid("p1");
		PlayerIsland island = new PlayerIsland("Island-1");
		island.setUid("i1");
		profile.playerIslands.addItem(island);
		// The warehouse belongs to island i1 at local 2, the lot the first test expects to find it
		// on.
		warehouse = new PlayerBuilding("Building-4");
		warehouse.setUid("b2");
		warehouse.setIslandId("i1");
		warehouse.setLocal(2);
		profile.playerBuildings.addItem(warehouse);
		GameLoop.getInstance().userProfile = profile;
		// The same FightReportUtil is both GameLoop's userData and the static instance, so code
		// reading either one sees this profile.
		FightReportUtil data = new FightReportUtil();
		data.profile = profile;
		GameLoop.getInstance().userData = data;
		FightReportUtil.instance = data;
		// The flags are static; zeroing them keeps one test's script run from showing up in
		// another.
		Arrays.fill(GameLoop.loadedFlags, 0);
	}

	/** The set-up steps of runScene that put the profile on the map. */
	private static IslandScene loadIsland() {
		// Scene 0 is loaded at the full view size from DisplayConfig.
		IslandScene scene = IslandScene.loadScene(0, DisplayConfig.viewWidth, DisplayConfig.viewHeight);
		scene.initScene();
		scene.initUi();
		scene.initActors();
		scene.collectGuards();
		scene.collectShops();
		scene.collectBuildings();
		scene.collectFort();
		scene.loadProfile();
		scene.spawnBuildings();
		return scene;
	}

	/**
	 * Looks a lot up among the guard actors by its path points: index 1 holds the island index and
	 * index 2 the local. A lot that is not found fails the test instead of returning null.
	 */
	private static Actor lot(IslandScene scene, int islandIndex, int local) {
		for (Actor guard : scene.guardActors) {
			if (guard.pathPoints[1] == islandIndex && guard.pathPoints[2] == local) {
				return guard;
			}
		}
		throw new AssertionError("no lot " + islandIndex + "/" + local);
	}

	@Test
	public void theProfilesBuildingStandsOnTheLotOfItsIslandAndLocal() {
		IslandScene scene = loadIsland();

		// The warehouse at island index 0, local 2, stands at its lot's own position, and that
		// lot's collision grid is turned off.
		Actor lot = lot(scene, 0, 2);
		Actor building = ((BuildingBuildLogic) lot.logic).building;
		assertSame(warehouse, ((BuildingActor) building.logic).building);
		assertEquals(lot.posX, building.posX);
		assertEquals(lot.posY, building.posY);
		assertFalse(lot.collisionGrid.enabled);
		// Another local on the same island and the same local on island index 1 both stay empty,
		// so placement depends on both numbers.
		assertNull(((BuildingBuildLogic) lot(scene, 0, 3).logic).building);
		assertNull(((BuildingBuildLogic) lot(scene, 1, 2).logic).building);
	}

	@Test
	public void anActorBelowTheViewIsNotDrawn() {
		IslandScene scene = loadIsland();
		Actor lot = lot(scene, 0, 3);
		// With the camera 100 above and to the left of the lot, the lot falls inside the view.
		scene.cameraX = lot.posX - 100;
		scene.cameraY = lot.posY - 100;
		assertTrue(lot.updateVisibility());

		// The view's bottom, cameraY plus viewHeight, ends one pixel above the lot's top. For
		// example, posY 500, top -80 and viewHeight 480 give cameraY -61, so the view ends at 419
		// and the lot starts at 420.
		scene.cameraY = lot.posY + lot.getTop() - scene.viewHeight - 1;
		assertFalse(lot.updateVisibility());
	}

	@Test
	public void anAreaReplyPutsItsIslandsAndTheFreeSlotsOnTheSeaMap() {
		// These are the same steps as LoggedInGame.openWorldMap, done here because this test has
		// no logged-in game.
		GameLoop.currentScene = IslandScene.loadScene(0, DisplayConfig.viewWidth, DisplayConfig.viewHeight);
		WorldMapView map = new WorldMapView();
		map.initScene();
		GameLoop.menuScene = map;

		// The Area reply lists one player, p2, at userXY 3-1 with one island and no resources.
		FightReportUtil.getInstance().handleItemData(new AsObject("{\"className\":\"Area\",\"uid\":\"0-0\","
				+ "\"changeTime\":5,\"userUids\":[\"p2\"],\"userXY\":[\"3-1\"],\"names\":[\"Brenna\"],"
				+ "\"levels\":[7],\"islandLevels\":[9],\"ganders\":[false],\"islandNums\":[1],\"unfightEnd\":[0],"
				+ "\"resXY\":[],\"resId\":[],\"resOwnerUid\":[],\"resOwnerName\":[],\"resOutTime\":[],"
				+ "\"resUnfightEnd\":[],\"resFightEnd\":[]}"), 0);

		IslandMarkActor mark = null;
		int freeSlots = 0;
		// Sorts the map's actors by their logic: the IslandMarkActor is p2's island and each
		// IslandMoveActor is counted as a free slot.
		for (int i = 0; i < map.actorCount; i++) {
			if (map.actors[i].logic instanceof IslandMarkActor) {
				mark = (IslandMarkActor) map.actors[i].logic;
			} else if (map.actors[i].logic instanceof IslandMoveActor) {
				freeSlots++;
			}
		}
		assertEquals("p2", mark.ownerUid);
		// userXY 3-1 is read as column 3 and row 1, so the mark sits 3 tile widths across and 1
		// tile height down.
		assertEquals(3 * WorldMapView.TILE_WIDTH, mark.linkActor.posX);
		assertEquals(1 * WorldMapView.TILE_HEIGHT, mark.linkActor.posY);
		assertEquals(3, mark.linkActor.actionIndex);
		assertEquals(8, freeSlots);
	}

	@Test
	public void theWelcomeScriptShowsItsDialogOnceToANewPlayer() {
		// A player whose history guide is not over gets the welcome dialog.
		profile.setIsHistoryGuidOver(false);
		IslandScene scene = IslandScene.loadScene(0, DisplayConfig.viewWidth, DisplayConfig.viewHeight);

		long start = System.currentTimeMillis();
		// With its dialog, script 3 takes at least three seconds, so the elapsed time shows
		// whether the dialog ran.
		scene.triggerScript(3);
		assertTrue(System.currentTimeMillis() - start >= 3000);
		// After the dialog, flag 20 is set and flag 21 stays 0.
		assertEquals(1, GameLoop.loadedFlags[20]);
		assertEquals(0, GameLoop.loadedFlags[21]);

		start = System.currentTimeMillis();
		// The second run takes under a second, so the dialog does not show again.
		scene.triggerScript(3);
		assertTrue(System.currentTimeMillis() - start < 1000);
	}

	@Test
	public void theWelcomeScriptSkipsTheDialogOnceTheGuideIsOver() {
		// Once the guide is over, the script ends quickly and sets both flag 20 and flag 21.
		profile.setIsHistoryGuidOver(true);
		IslandScene scene = IslandScene.loadScene(0, DisplayConfig.viewWidth, DisplayConfig.viewHeight);

		long start = System.currentTimeMillis();
		scene.triggerScript(3);
		assertTrue(System.currentTimeMillis() - start < 1000);
		assertEquals(1, GameLoop.loadedFlags[20]);
		assertEquals(1, GameLoop.loadedFlags[21]);
	}
}
