/*
 * Opens the own island's menu screens by the child ids that GameDialogs.handleMenuClick receives,
 * and works each one through ScreenTaps button, row, ok and confirm taps. A GameServer logged in
 * as demo answers. Each test reads the profile's values first and taps through one job. It then
 * waits for the profile to show the change the server sent back. It leaves the screen by its exit
 * button so that closed() can confirm the screen ended. ItemIds.MAX_LIMIT is static and one test
 * lowers it, so the teardown sets it back to 99.
 */
package gameEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.belranex.common.items.ItemIds;

import model.item.cn.x6game.business.hero.PlayerHero;
import model.item.cn.x6game.business.item.PlayerItem;
import model.item.cn.x6game.business.task.PlayerTask;
import model.user.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The own island's menus (the panel's menu buttons' children) and their jobs, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuScreensTest {
	private LoggedInGame game;
	private ScreenTaps taps;
	private UserProfile profile;
	private PlayerHero first;

	@Before
	public void logIn() throws Exception {
		game = new LoggedInGame("demo", "demo123");
		taps = new ScreenTaps();
		profile = GameLoop.getInstance().userProfile;
		// The tests expect the hero screen to act on this hero, the first one by level.
		first = FightReportUtil.getInstance().getHerosSortedByLevel()[0];
	}

	@After
	public void stop() {
		taps.stop();
		// Reset here as well, because a failing assertion in the shop test would skip that test's
		// own reset.
		ItemIds.MAX_LIMIT = 99;
		game.stop();
	}

	/** The child button of a panel menu, as IslandScene.handleClick hands it on. */
	private void open(int id) throws InterruptedException {
		// Runs on the ScreenTaps thread, because the menu waits for taps before it returns.
		taps.run(() -> GameDialogs.handleMenuClick(GameView.backCanvas, null, id));
	}

	/**
	 * Looks the hero up again by uid on each call and returns null once the hero is gone, which
	 * the dismiss test waits for.
	 */
	private PlayerHero hero(String uid) {
		return (PlayerHero) profile.playerHeros.getItemByUID(uid);
	}

	/**
	 * Each wait compares this count with the one read at the start of the test.
	 */
	private int count(String itemId) {
		return FightReportUtil.getInstance().getItemCount(itemId);
	}

	@Test
	public void aHeroPutsOnAnEquipmentSetsAStoneInItAndTakesBothOff() throws Exception {
		// m5 is the blade that the equipment list shows first; the stone later goes into its first
		// socket.
		PlayerItem blade = (PlayerItem) profile.playerItems.getItemByUID("m5");
		open(19);
		// Button 0 opens the equipment, slot button 0 picks the first place and row 0 the blade,
		// so the hero's first equip becomes m5.
		taps.button(0, 8);
		taps.button(0, 5); // the first place
		taps.row(0, false); // the blade
		LoggedInGame.await(() -> "m5".equals(hero(first.getUid()).getEquips()[0]));
		// Buttons 2, 3 and 1 then set the stone, take it out and take the blade off, and each
		// emptied place reads as an empty string.
		taps.button(2, 5);
		taps.row(0, false); // the stone
		LoggedInGame.await(() -> blade.getItems() != null && "InlayItem-1".equals(blade.getItems()[0]));
		taps.button(3, 5);
		LoggedInGame.await(() -> "".equals(blade.getItems()[0]));
		taps.button(1, 5);
		LoggedInGame.await(() -> "".equals(hero(first.getUid()).getEquips()[0]));
		taps.button(4, 5);
		taps.button(7, 8);
		taps.closed();
	}

	@Test
	public void aHeroIsUpgradedGrownAndStrengthened() throws Exception {
		// Upgrade, growth and strengthen are one tap each, so each value rises by exactly one.
		int level = first.getLevel();
		int growth = first.getGrowth();
		int strength = first.getStrengthTimes();
		open(19);
		taps.button(1, 8);
		taps.button(2, 8);
		taps.button(3, 8);
		taps.button(7, 8);
		taps.closed();
		assertEquals(level + 1, hero(first.getUid()).getLevel());
		assertEquals(growth + 1, hero(first.getUid()).getGrowth());
		assertEquals(strength + 1, hero(first.getUid()).getStrengthTimes());
	}

	@Test
	public void onlyAWoundedHeroIsHealedAndHealAllHealsEveryOne() throws Exception {
		PlayerHero second = FightReportUtil.getInstance().getHerosSortedByLevel()[1];
		open(19);
		// The first heal tap, at full health, only brings a message.
		taps.button(4, 8);
		taps.ok(); // not wounded
		// Health 40 is set only in the profile held in memory, which makes the hero wounded; the
		// server's reply brings it back to 100.
		first.setHealth(40);
		taps.button(4, 8);
		LoggedInGame.await(() -> hero(first.getUid()).getHealth() == 100);
		second.setHealth(40);
		// Heal all, button 5, restores the second hero as well.
		taps.button(5, 8);
		LoggedInGame.await(() -> hero(second.getUid()).getHealth() == 100);
		taps.button(7, 8);
		taps.closed();
	}

	@Test
	public void aHeroIsDismissedAfterAsking() throws Exception {
		open(19);
		taps.button(6, 8);
		// Dismissing asks first, and the hero is gone only after the confirm.
		taps.confirm();
		LoggedInGame.await(() -> hero(first.getUid()) == null);
		taps.button(7, 8);
		taps.closed();
	}

	@Test
	public void theBagUsesSellsMixesAndExchangesAnItem() throws Exception {
		int supplies = count("ExpendItem-1");
		int gold = profile.getGold();
		open(22);
		// Use, sell and mix each take one supply, so after three taps there are three fewer, and
		// selling one pays 10 gold.
		taps.button(0, 7);
		LoggedInGame.await(() -> count("ExpendItem-1") == supplies - 1);
		taps.button(1, 7);
		taps.confirm();
		LoggedInGame.await(() -> count("ExpendItem-1") == supplies - 2);
		assertEquals(gold + 10, profile.getGold());
		taps.button(2, 7);
		LoggedInGame.await(() -> count("ExpendItem-1") == supplies - 3);
		taps.button(3, 7);
		taps.ok(); // a supply has no collect suit
		taps.button(6, 7); // the next page: the card
		taps.row(0, true);
		taps.button(3, 7);
		LoggedInGame.await(() -> count("CollectItem-1") == 0);
		// Exchanging the card, CollectItem-1, leaves none of it and brings the supplies back from
		// three fewer to two fewer.
		assertEquals(supplies - 2, count("ExpendItem-1"));
		taps.button(4, 7);
		taps.closed();
	}

	@Test
	public void theShopSellsForYuanbaoItHasAndNotIntoAFullBag() throws Exception {
		int supplies = count("ExpendItem-1");
		open(23);
		taps.button(0, 3);
		taps.ok(); // no yuanbao
		profile.setYuanbao(100);
		taps.button(0, 3);
		LoggedInGame.await(() -> count("ExpendItem-1") == supplies + 1);

		taps.button(1, 3); // the item shop of the Shop specs
		profile.setYuanbao(100); // the stand-in keeps none
		// A limit of 3 makes the bag full for this item, so the buy is refused and the count stays
		// the same; back at 99, the buy goes through.
		ItemIds.MAX_LIMIT = 3;
		// The item on the shop's second row, the one that row(1) selects.
		String itemId = FightReportUtil.getInstance().getShops()[1].getItemId();
		int owned = count(itemId);
		taps.row(1, true);
		taps.button(0, 3);
		taps.ok(); // the bag is full
		assertEquals(owned, count(itemId));
		ItemIds.MAX_LIMIT = 99;
		taps.button(0, 3);
		LoggedInGame.await(() -> count(itemId) == owned + 1);
		taps.button(2, 3);
		taps.closed();
	}

	@Test
	public void aTaskIsTakenSpedUpAndClaimedOnlyOnceComplete() throws Exception {
		// t1 starts untaken. Taking it sets status 1 and speeding it up sets compTime. Only status
		// 2 lets the claim through, which pays 100 gold and removes the task.
		PlayerTask task = (PlayerTask) profile.playerTasks.getItemByUID("t1");
		int gold = profile.getGold();
		open(24);
		taps.button(0, 7);
		LoggedInGame.await(() -> task.getStatus() == 1);
		taps.button(2, 7);
		taps.ok(); // not complete
		// Five yuanbao pay for the speed-up.
		profile.setYuanbao(5);
		taps.button(1, 7);
		LoggedInGame.await(() -> task.getCompTime() > 0);
		// Status 2 is set on the profile's copy to mark the task complete.
		task.setStatus(2);
		taps.button(2, 7);
		LoggedInGame.await(() -> profile.playerTasks.getItemByUID("t1") == null);
		assertEquals(gold + 100, profile.getGold());
		taps.button(6, 7);
		taps.closed();
	}

	@Test
	public void aLordTaskIsDroppedAndTheTaskTipClosed() throws Exception {
		open(24);
		taps.button(4, 7); // the lord tasks
		// Dropping a lord task asks first and removes t2; button 5 then closes the task tip, which
		// getClosedTask shows.
		taps.button(3, 7);
		taps.confirm();
		LoggedInGame.await(() -> profile.playerTasks.getItemByUID("t2") == null);
		taps.button(5, 7);
		LoggedInGame.await(() -> profile.getClosedTask());
		taps.button(6, 7);
		taps.closed();
	}

	@Test
	public void theRankingsFetchAPageOfEachKindOnce() throws Exception {
		open(25);
		// Only two ranking kinds are opened, so pages of kinds 1 and 2 are fetched and kind 3 is
		// not.
		taps.button(2, 4);
		taps.button(3, 4);
		taps.closed();
		assertTrue(FightReportUtil.containsRanking("1", 0));
		assertTrue(FightReportUtil.containsRanking("2", 0));
		assertFalse(FightReportUtil.containsRanking("3", 0));
	}

	@Test
	public void theLordAssignsPointsWhileHeHasThem() throws Exception {
		int power = profile.getPower();
		open(150);
		// Assigning a point raises power by one.
		taps.button(0, 5);
		LoggedInGame.await(() -> profile.getPower() == power + 1);
		taps.button(2, 5);
		taps.ok(); // no lord item
		// With zero attribute points, button 1 only brings a message, and power keeps its
		// one-point rise.
		profile.setAttrPoint(0);
		taps.button(1, 5);
		taps.ok(); // no points
		taps.button(4, 5);
		taps.closed();
		assertEquals(power + 1, profile.getPower());
	}

	@Test
	public void theGiftsGiveTheDailyLoginAndOnlinePrizesAndAnOnlinePrizeOnce() throws Exception {
		int gold = profile.getGold();
		int boxes = count("Box-34");
		// A fresh LoginPrizeManager in sceneCache, with the last claim 120000 ms (two minutes)
		// ago, makes the online prize due.
		GameLoop.sceneCache = new LoginPrizeManager();
		LoginPrizeManager.lastClaimTime = GameLoop.serverNow() - 120000L;
		open(151);
		// Rows 0, 1 and 2 give 100 gold, a Box-34 and a Box-35; tapping row 2 a second time is
		// refused.
		taps.row(0, false);
		LoggedInGame.await(() -> profile.getGold() == gold + 100);
		taps.row(1, false);
		LoggedInGame.await(() -> count("Box-34") == boxes + 1);
		taps.row(2, false);
		LoggedInGame.await(() -> count("Box-35") == 1);
		taps.row(2, false);
		taps.ok(); // claimed already
		// loadingSucceeded is cleared before each load so that each wait sees only its own reply.
		GameDialogs.loadingSucceeded = false;
		taps.row(5, false);
		LoggedInGame.await(() -> GameDialogs.loadingSucceeded);
		GameDialogs.loadingSucceeded = false;
		taps.button(0, 2);
		LoggedInGame.await(() -> GameDialogs.loadingSucceeded);
		taps.button(1, 2);
		taps.closed();
		assertEquals(1, count("Box-35"));
	}

	@Test
	public void theMainMenusBuffListRemovesABuff() throws Exception {
		open(14);
		// Row 4 of the main menu opens the buff list, row 0 picks buff u1, and removing it asks
		// first.
		taps.row(4, false);
		taps.row(0, false);
		taps.confirm();
		LoggedInGame.await(() -> profile.playerBuffs.size() == 0);
		taps.button(0, 1);
		taps.closed();
		assertNull(profile.playerBuffs.getItemByUID("u1"));
	}

	@Test
	public void theShortcutsHealEveryHero() throws Exception {
		// The shortcut heals every hero to 100, and the first hero is the one checked.
		first.setHealth(10);
		open(100);
		taps.row(0, false);
		taps.closed();
		assertEquals(100, hero(first.getUid()).getHealth());
	}
}
