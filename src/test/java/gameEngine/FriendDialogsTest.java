/*
 * Opens GameDialogs' player search, player card and friend screens on the screen thread, then taps
 * them through DialogTaps, which finds buttons, rows and fields in the drawn frame. Each test logs
 * in as demo, so p1 is the game's player and p2 the other player. Results are checked in
 * GameDialogs' static state (search results, pendingQuery, toastMessage, the friend list) and, for
 * friends, also in the collection the server returns over HTTP. Button indices follow the card's
 * order of visit, friend, message, war and back.
 */
package gameEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.common.TextUtil;
import jaldeLio.PlayerBuildingLogic;
import model.item.cn.x6game.business.building.PlayerBuilding;
import model.user.UserProfile;
import ui.Button2;
import socialAction.AddFriendAction;

/** The player search, card, friends and visiting screens of GameDialogs, logged in as Aldric (p1); Brenna is p2. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendDialogsTest {
	private LoggedInGame game;
	private ScreenTaps taps;
	private DialogTaps ui;

	@Before
	public void logIn() throws Exception {
		game = new LoggedInGame("demo", "demo123");
		taps = new ScreenTaps();
		// Built after taps because its constructor makes taps.scene the active, running scene.
		ui = new DialogTaps(taps, game.server);
	}

	@After
	public void stop() {
		taps.stop();
		game.stop();
	}

	/** The search screen with its three fields: name, sex and item. */
	private void search(int field, String text, int button) throws Exception {
		// Field 0 is the name and field 2 the item; the tests use button 0 for a name search, 1
		// for an item search and 2 for the recommended list.
		taps.run(() -> GameDialogs.searchPlayer(GameView.backCanvas, null));
		ui.type(ui.fields().get(field), text);
		ui.tap(ui.buttons().get(button));
	}

	@Test
	public void aPlayerFoundByNameOpensItsCard() throws Exception {
		search(0, "Bren", 0);
		assertEquals(1, ui.rows().size());
		// Tapping the only row loads the card, whose query puts the name at index 1.
		ui.tap(ui.rows().get(0));
		LoggedInGame.await(() -> GameDialogs.pendingQuery != null);
		assertEquals("Brenna", GameDialogs.pendingQuery[1]);
		assertEquals(5, ui.buttons().size()); // visit, friend, message, war, back
	}

	@Test
	public void noSuchPlayerIsRefusedWithAMessage() throws Exception {
		search(0, "Nobody", 0);
		// The single button left is the refusal message's OK.
		assertTrue(GameDialogs.searchResults.isEmpty());
		assertEquals(1, ui.buttons().size());
	}

	@Test
	public void theOwnersOfAnItemAreListed() throws Exception {
		search(2, "ExpendItem-3", 1);
		assertEquals(1, ui.rows().size());
		assertEquals("p2", ((String[]) GameDialogs.searchResults2.get(0))[0]);
	}

	@Test
	public void theRecommendedPlayersAreListed() throws Exception {
		taps.run(() -> GameDialogs.searchPlayer(GameView.backCanvas, null));
		ui.tap(ui.buttons().get(2));
		assertEquals(1, ui.rows().size());
		assertEquals("Brenna", ((String[]) GameDialogs.searchResults.get(0))[1]);
	}

	@Test
	public void aFriendIsRemovedAndAddedAgainFromTheCard() throws Exception {
		// Makes p2 a friend first so that the card's second button offers removal.
		taps.run(() -> {
			if (GameDialogs.findFriend("p2") == null) {
				AddFriendAction.doAddFriendAction("p2");
			}
			GameDialogs.showPlayerInfo("p2", true, null);
		});
		ui.tap(ui.buttons().get(1)); // remove
		ui.tap(ui.buttons().get(0)); // confirm
		assertEquals(1, ui.buttons().size()); // the "removed" message
		assertNull(GameDialogs.findFriend("p2"));
		assertEquals(0, friendsOf("p1", "p2"));
		ui.tap(ui.buttons().get(0)); // the message's OK
		ui.tap(ui.buttons().get(1)); // add
		assertEquals(1, ui.buttons().size()); // the "added" message
		assertNotNull(GameDialogs.findFriend("p2"));
		// Exactly 1, not 2, so re-adding does not leave a duplicate on the server.
		assertEquals(1, friendsOf("p1", "p2"));
	}

	/**
	 * Counts the entries whose friendId matches in the server's friends collection.
	 */
	private int friendsOf(String uid, String friendId) throws Exception {
		JSONArray friends = ui.collection(uid, "friends");
		int count = 0;
		for (int i = 0; i < friends.length(); i++) {
			count += friendId.equals(friends.getJSONObject(i).getString("friendId")) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void theFriendsPageIsRefreshedFromTheServer() throws Exception {
		boolean[] refreshed = new boolean[1];
		taps.run(() -> {
			if (GameDialogs.findFriend("p2") == null) {
				AddFriendAction.doAddFriendAction("p2");
			}
			// Runs on the screen thread; closed waits for it to return before the flag and the
			// refresh time are read.
			refreshed[0] = GameDialogs.refreshFriends(false, 0);
		});
		taps.closed();
		assertTrue(refreshed[0]);
		assertTrue(GameDialogs.findFriend("p2").getRefreshTime() > 0);
	}

	@Test
	public void warIsDeclaredFromTheCard() throws Exception {
		taps.run(() -> GameDialogs.showPlayerInfo("p2", true, null));
		ui.tap(ui.buttons().get(3));
		ui.tap(ui.buttons().get(0)); // confirm
		assertEquals(5, ui.buttons().size()); // the card again
		// Compared through translateCode of the same key, so the check holds in any language.
		assertEquals(TextUtil.translateCode("宣战成功"), GameDialogs.toastMessage);
	}

	@Test
	public void helpingAnUpgradePastItsFiveHelpersIsRefused() throws Exception {
		// Five helpers are already on b6's upgrade, so the tap is refused with a message and
		// stolenByMe stays false.
		UserProfile rival = FriendDataLoader.createStrangerProfile("p2", "Brenna", 7, false);
		PlayerBuilding upgrading = (PlayerBuilding) rival.playerBuildings.getItemByUID("b6");
		upgrading.setHelpers(new String[] { "a", "b", "c", "d", "e" });
		// A 10 by 10 collision grid is enough for the logic to be tapped.
		Actor actor = new Actor();
		actor.collisionGrid = new Button2(0, 0, 10, 10);
		PlayerBuildingLogic logic = new PlayerBuildingLogic(actor);
		logic.setBuilding(upgrading);
		taps.tap(logic);
		LoggedInGame.await(() -> TextUtil.translateCode("不能再协助了").equals(GameDialogs.toastMessage));
		assertFalse(logic.stolenByMe); // no help was sent
	}

	@Test
	public void aVisitLoadsThePlayersIslandAndLeavesForIt() throws Exception {
		taps.run(() -> GameDialogs.showPlayerInfo("p2", false, null));
		ui.tap(ui.buttons().get(0)); // visit
		taps.closed();
		// The visit loads p2's three buildings into friendProfile, sets the loop to state 4 and
		// stops the island scene.
		assertEquals("p2", GameLoop.friendProfile.getUid());
		assertEquals(3, GameLoop.friendProfile.playerBuildings.size());
		assertEquals(4, GameLoop.getInstance().stateIndex);
		assertFalse(taps.scene.running);
	}

}
