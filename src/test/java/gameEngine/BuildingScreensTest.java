/*
 * Drives the building screens of the own island by taps after a fresh login, and checks the
 * profile that the game holds afterwards. Each test taps a building or an empty lot and picks a
 * menu row or a panel button. It then waits for the screen to close or for the profile to change,
 * and asserts on buildings, heroes, items or soldiers. Results that arrive after the screen has
 * returned are polled with LoggedInGame.await. The teardown stops the taps before the game, the
 * reverse of the order the setup creates them in.
 */
package gameEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import jaldeLio.BuildingActor;
import jaldeLio.BuildingBuildLogic;

import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.cn.x6game.business.hero.PlayerHero;
import model.item.cn.x6game.business.item.PlayerItem;
import model.user.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The screens a tap on a building of the own island opens, and their jobs, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuildingScreensTest {
	private LoggedInGame game;
	private ScreenTaps taps;
	private UserProfile profile;

	@Before
	public void logIn() throws Exception {
		game = new LoggedInGame("demo", "demo123");
		taps = new ScreenTaps();
		// Taken from the GameLoop singleton after login, so the assertions read the same profile
		// object that the screens change.
		profile = GameLoop.getInstance().userProfile;
	}

	@After
	public void stop() {
		taps.stop();
		game.stop();
	}

	/**
	 * Looked up by uid in the live profile on each call rather than held, so a building the menu
	 * has removed reads as null.
	 */
	private PlayerBuilding building(String uid) {
		return (PlayerBuilding) profile.playerBuildings.getItemByUID(uid);
	}

	private PlayerHero hero(String uid) {
		return (PlayerHero) profile.playerHeros.getItemByUID(uid);
	}

	/**
	 * Counts come from FightReportUtil, the same source the bag screens use.
	 */
	private int count(String itemId) {
		return FightReportUtil.getInstance().getItemCount(itemId);
	}

	/** Opens the building's own panel: the building menu's second row. */
	private void enter(BuildingActor actor) throws InterruptedException {
		// Row 1 of the building menu opens the building's own panel; the barracks, relic, academy,
		// tavern, smith, mine and tower tests all go through this.
		taps.tap(actor);
		taps.row(1, true);
	}

	@Test
	public void anEmptyLotBuildsTheBuildingPickedFromItsGroupUnlessTheWoodIsShort() throws Exception {
		// Keeps the last guard lot whose logic holds no building, whose first path point is 4 and
		// whose fourth path point is no higher than the island level; if none matches, lot stays
		// null.
		BuildingBuildLogic lot = null;
		for (Actor guard : taps.scene.guardActors) {
			if (((BuildingBuildLogic) guard.logic).building == null && guard.pathPoints[0] == 4
					&& guard.pathPoints[3] <= profile.getIslandLevel()) {
				lot = (BuildingBuildLogic) guard.logic;
			}
		}
		int buildings = profile.playerBuildings.size();
		// With no wood, the first row's build is refused and the building count is unchanged; with
		// 3000 wood the same taps add exactly one building, the one the first row picks.
		profile.setWood(0);
		taps.tap(lot);
		taps.row(0, false);
		taps.closed();
		assertEquals(buildings, profile.playerBuildings.size());

		profile.setWood(3000);
		taps.tap(lot);
		taps.row(0, false);
		taps.closed();
		assertEquals(buildings + 1, profile.playerBuildings.size());
		assertEquals("Building-5", ((BuildingActor) lot.building.logic).building.getItemId());
	}

	@Test
	public void theMenuBeginsAndCancelsAnUpgrade() throws Exception {
		taps.tap(taps.building("b1"));
		taps.row(2, true);
		taps.closed();
		// The upgrade row leaves the building at status 2; tapping the same row again asks first,
		// and confirming brings it back to status 1.
		assertEquals(2, building("b1").getStatus());

		taps.tap(taps.building("b1"));
		taps.row(2, true);
		taps.confirm();
		taps.closed();
		assertEquals(1, building("b1").getStatus());
	}

	@Test
	public void aSpeedUpFinishesTheUpgradeOnlyWithTheYuanbaoItCosts() throws Exception {
		taps.tap(taps.building("b1"));
		taps.row(2, true);
		taps.closed();

		taps.tap(taps.building("b1"));
		taps.row(3, true);
		// The speed-up is refused while the player has no yuanbao, so OK closes the message and
		// the status stays 2; with 5 yuanbao the same tap finishes the upgrade.
		taps.tap(260, 287); // the yuanbao button of the speed-up dialog
		taps.ok(); // not enough yuanbao
		taps.closed();
		assertEquals(2, building("b1").getStatus());

		profile.setYuanbao(5);
		taps.tap(taps.building("b1"));
		taps.row(3, true);
		taps.tap(260, 287);
		taps.closed();
		// Polled because the finish arrives after the screen has closed; level 2 is then the
		// upgraded level.
		LoggedInGame.await(() -> building("b1").getStatus() == 1);
		assertEquals(2, building("b1").getLevel());
	}

	@Test
	public void theBuildingMenuRemovesTheBuildingAfterAsking() throws Exception {
		enter(taps.building("b1"));
		taps.button(0, 2);
		taps.confirm();
		taps.closed();
		assertNull(building("b1"));
	}

	@Test
	public void aBuildingInlayOfTheBagGoesIntoTheBuilding() throws Exception {
		// Fitting the inlay takes one from the bag and puts its id in the first slot of the
		// building's item grid.
		int inlays = count("BuildingInlay-1");
		taps.tap(taps.building("b1"));
		taps.row(0, true);
		taps.row(0, true);
		taps.closed();
		assertEquals(inlays - 1, count("BuildingInlay-1"));
		assertEquals("BuildingInlay-1", building("b1").getItems()[0][0]);
	}

	@Test
	public void aRipeCropIsHarvestedAloneOrWithAllTheOthers() throws Exception {
		// Row 1 harvests b4 alone; resetting its last harvest time to 0 makes it harvestable
		// again, so row 0 harvests all of them, which shows as b1's time advancing.
		long before = building("b4").getLastGetTime();
		taps.tap(taps.building("b4"));
		taps.row(1, true);
		taps.closed();
		LoggedInGame.await(() -> building("b4").getLastGetTime() > before);

		long first = building("b1").getLastGetTime();
		building("b4").setLastGetTime(0);
		taps.tap(taps.building("b4"));
		taps.row(0, true);
		taps.closed();
		assertTrue(building("b1").getLastGetTime() > first);
	}

	@Test
	public void theBarracksRecruitSoldiersWhileTheyHaveRoom() throws Exception {
		// After ten recruits, lowering the soldier maximum to 85 makes the next ten refused with a
		// message, so the count stays at its earlier value plus ten.
		BuildingActor barracks = taps.build(2, 5);
		int soldiers = FightReportUtil.getInstance().getSoldierByCareer(1).getNumber();
		enter(barracks);
		taps.button(0, 3); // ten more
		LoggedInGame.await(() -> FightReportUtil.getInstance().getSoldierByCareer(1).getNumber() == soldiers + 10);
		profile.setSoldierMax(85);
		taps.button(0, 3);
		taps.ok(); // the barracks are full
		taps.button(2, 3);
		taps.closed();
		assertEquals(soldiers + 10, FightReportUtil.getInstance().getSoldierByCareer(1).getNumber());
	}

	@Test
	public void theRelicHandsSoldiersToAHero() throws Exception {
		// The relic is the scene's first building actor; the chosen hero is the highest-ranked one
		// by level.
		BuildingActor relic = (BuildingActor) taps.scene.buildingActors[0].logic;
		PlayerHero first = FightReportUtil.getInstance().getHerosSortedByLevel()[0];
		int soldiers = first.getSoldierNum();
		enter(relic);
		taps.button(0, 4); // ten more for the first hero
		taps.button(2, 4);
		taps.closed();
		// Read again by uid from the profile rather than through the captured object.
		LoggedInGame.await(() -> hero(first.getUid()).getSoldierNum() == soldiers + 10);
	}

	@Test
	public void theAcademyBeginsAndCancelsAHerosTraining() throws Exception {
		String first = FightReportUtil.getInstance().getHerosSortedByLevel()[0].getUid();
		enter(taps.building("b2"));
		taps.button(0, 4);
		// The academy's first button puts the hero in status 5; its third button returns it to 0,
		// and the fourth closes the panel.
		LoggedInGame.await(() -> hero(first).getStatus() == 5);
		taps.button(2, 4);
		LoggedInGame.await(() -> hero(first).getStatus() == 0);
		taps.button(3, 4);
		taps.closed();
	}

	@Test
	public void theTavernRefreshesItsHeroesWithJadeAndRecruitsOne() throws Exception {
		BuildingActor tavern = taps.build(5, 5);
		int heroes = profile.playerHeros.size();
		enter(tavern);
		taps.button(1, 3);
		// The refresh fills tavernHeros asynchronously; only then can button 0 recruit, which adds
		// one hero to the profile.
		LoggedInGame.await(() -> profile.tavernHeros.size() > 0);
		taps.button(0, 3);
		taps.button(2, 3);
		taps.closed();
		assertEquals(heroes + 1, profile.playerHeros.size());
	}

	@Test
	public void theSmithSetsAStoneIntoAnEquipmentTakesItOutAndMixes() throws Exception {
		// Row 4 picks the blade, button 1 lists the stones and row 0 sets the first one into slot
		// 0; button 2 empties that slot to "", and mixing uses one ExpendItem-1.
		PlayerItem blade = (PlayerItem) profile.playerItems.getItemByUID("m5");
		enter(taps.building("b3"));
		taps.row(4, false); // the blade
		taps.button(1, 6);
		taps.row(0, false); // the first stone
		LoggedInGame.await(() -> blade.getItems() != null && "InlayItem-1".equals(blade.getItems()[0]));
		taps.button(2, 6);
		LoggedInGame.await(() -> "".equals(blade.getItems()[0]));
		int supplies = count("ExpendItem-1");
		taps.row(0, false);
		taps.button(0, 6);
		LoggedInGame.await(() -> count("ExpendItem-1") == supplies - 1);
		taps.button(3, 6);
		taps.closed();
	}

	@Test
	public void theMineHarvestsItsOutput() throws Exception {
		BuildingActor mine = taps.build(7, 5);
		// Reset to 0 so that any later time proves the harvest was recorded.
		mine.building.setLastGetTime(0);
		enter(mine);
		taps.button(0, 3);
		taps.closed();
		LoggedInGame.await(() -> mine.building.getLastGetTime() > 0);
	}

	@Test
	public void theTowerSetsTheMarkedHeroesToDefend() throws Exception {
		BuildingActor tower = taps.build(8, 5);
		PlayerHero[] heroes = FightReportUtil.getInstance().getHerosSortedByLevel();
		enter(tower);
		// Row 0 marks the first hero only and button 1 saves, so the second hero must stay off
		// defence; this needs at least two heroes.
		taps.row(0, true);
		taps.button(1, 3);
		taps.closed();
		assertTrue(hero(heroes[0].getUid()).getIsDef());
		assertFalse(hero(heroes[1].getUid()).getIsDef());
	}
}
