/*
 * Builds the rival p2 with FriendDataLoader.createStrangerProfile after logging in, then runs
 * help, steal and friend actions against that profile. Tests poll the flags the actions leave on a
 * PlayerBuildingLogic until the answer has arrived. tapped makes the logic for one of the rival's
 * buildings, as a tap on it would, and the friend tests read the logged-in player's own profile.
 */
package socialAction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gameEngine.Actor;
import gameEngine.FriendDataLoader;
import gameEngine.GameLoop;
import gameEngine.IslandScene;
import gameEngine.DisplayConfig;
import gameEngine.LoggedInGame;

import jaldeLio.PlayerBuildingLogic;

import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.cn.x6game.business.friend.Friend;
import model.item.cn.x6game.business.island.PlayerIsland;
import model.user.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A visit to the rival's island and the taps on its buildings, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendActionsTest {
	private LoggedInGame game;
	private UserProfile rival;

	@Before
	public void visitTheRival() throws Exception {
		game = new LoggedInGame("demo", "demo123");
		rival = FriendDataLoader.createStrangerProfile("p2", "Brenna", 7, false);
	}

	@After
	public void stop() {
		game.stop();
	}

	/**
	 * Searches the rival's buildings by uid and wraps the match in a new PlayerBuildingLogic on a
	 * bare Actor. Each call makes a new logic, so flags set on one are not seen on another. An
	 * unknown uid fails the test with an AssertionError.
	 */
	private PlayerBuildingLogic tapped(String uid) {
		for (int i = 0; i < rival.playerBuildings.size(); i++) {
			PlayerBuilding building = (PlayerBuilding) rival.playerBuildings.getItemAt(i);
			if (building.getUid().equals(uid)) {
				PlayerBuildingLogic logic = new PlayerBuildingLogic(new Actor());
				logic.setBuilding(building);
				return logic;
			}
		}
		throw new AssertionError("no building " + uid);
	}

	@Test
	public void aVisitLoadsTheRivalsIslandAndBuildingsIntoTheRivalsProfile() {
		assertEquals("i2", ((PlayerIsland) rival.playerIslands.getItemAt(0)).getUid());
		// The building's island id must be i2 as well, so the buildings were loaded against the
		// rival's island.
		assertEquals("i2", tapped("b6").building.getIslandId());
	}

	@Test
	public void helpingAnUpgradeMarksItHelpedAndListsTheHelper() throws Exception {
		PlayerBuildingLogic upgrading = tapped("b6");
		HelpBuildingUpAction.doHelpBuildingUpAction(rival, upgrading.building, upgrading);
		// stolenByMe is already true right after the call, while the request is out. The test
		// polls until the answer clears it, then expects helpedByMe and p1 as the only helper.
		assertTrue(upgrading.stolenByMe);
		LoggedInGame.await(() -> !upgrading.stolenByMe);
		assertTrue(upgrading.helpedByMe);
		assertArrayEquals(new String[] {"p1"}, upgrading.building.getHelpers());
	}

	@Test
	public void aRefusedHelpLeavesTheBuildingOpenToTaps() throws Exception {
		PlayerBuildingLogic gone = tapped("b6");
		// Changing the uid to b404 gets the help refused. After the wait, helpedByMe must stay
		// false.
		gone.building.setUid("b404");
		HelpBuildingUpAction.doHelpBuildingUpAction(rival, gone.building, gone);
		LoggedInGame.await(() -> !gone.stolenByMe);
		assertFalse(gone.helpedByMe);
	}

	@Test
	public void stealingMarksTheBuildingStolenAndListsTheStealer() throws Exception {
		PlayerBuildingLogic farm = tapped("b5");
		StealResourceAction.doStealResourceAction(rival, farm.building, farm);
		// The wait here is on helpLimitReached turning false. After it, stealLimitReached must be
		// set and p1 must be the only stealer.
		LoggedInGame.await(() -> !farm.helpLimitReached);
		assertTrue(farm.stealLimitReached);
		assertArrayEquals(new String[] {"p1"}, farm.building.getStealers());
	}

	@Test
	public void aRefusedFriendRequestReloadsTheFriendList() throws Exception {
		UserProfile me = GameLoop.getInstance().userProfile;
		assertEquals(0, me.friends.size());
		// The request itself returns false, yet the answer reloads the friend list. The list goes
		// from 0 entries to 1, with friend id p2.
		assertFalse(LoggedInGame.onGameThread(() -> AddFriendAction.doAddFriendAction("p2")));
		assertEquals(1, me.friends.size());
		assertEquals("p2", ((Friend) me.friends.getItemAt(0)).getFriendId());
	}

	@Test
	public void refreshingThePlatformFriendsMarksThemLoadedOnTheScene() throws Exception {
		// A scene is loaded and set as GameLoop.currentScene first, because platformFriendsLoaded
		// is read from that scene afterwards.
		GameLoop.currentScene = IslandScene.loadScene(0, DisplayConfig.viewWidth, DisplayConfig.viewHeight);
		QQFlushPlatformFriendsAction.doQQFlushPlatformFriendsAction();
		LoggedInGame.await(() -> !QQFlushPlatformFriendsAction.isLoadingQQFriend());
		assertTrue(GameLoop.currentScene.platformFriendsLoaded);
	}
}
