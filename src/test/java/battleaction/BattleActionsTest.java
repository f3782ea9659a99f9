/*
 * Each test logs in a fresh game and drives the fight actions on the game thread. The tests cover
 * a ghost ship fight that the fight timer moves through its statuses, a fight refused for an
 * unknown hero, a refused fight end that reloads the fight list, and a PVP check.
 */
package battleaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gameEngine.FightReportUtil;
import gameEngine.GameLoop;
import gameEngine.IslandScene;
import gameEngine.LoggedInGame;
import gameEngine.ScreenTaps;

import model.item.cn.x6game.business.battlefield.FightPVE;
import model.item.cn.x6game.business.hero.PlayerHero;
import model.user.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The fights the island's timers begin, end and bring home, and the PVP check, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleActionsTest {
	private LoggedInGame game;
	private UserProfile profile;
	private IslandScene scene;
	private PlayerHero[] heroes;

	@Before
	public void logIn() throws Exception {
		game = new LoggedInGame("demo", "demo123");
		scene = new ScreenTaps().scene;
		profile = GameLoop.getInstance().userProfile;
		heroes = FightReportUtil.getInstance().getHerosSortedByLevel();
	}

	@After
	public void stop() {
		game.stop();
	}

	private FightPVE fight() {
		return (FightPVE) profile.fightPVEs.getItemAt(0);
	}

	/** The island's fight timer once the head of the queue is due. */
	private static void fightTimer() throws InterruptedException {
		// A next fight time of 1 lies long before now, so checkFightEnd treats the head of the
		// queue as due.
		IslandScene.nextFightTime = 1L;
		LoggedInGame.onGameThread(() -> {
			IslandScene.checkFightEnd(false);
			return true;
		});
	}

	@Test
	public void theGhostShipsFightBeginsIsFoughtAndComesHome() throws Exception {
		assertTrue(LoggedInGame.onGameThread(() -> FightBeginPVEAction.doAutoBoatBtlBeginAction("NPCGroup-1",
				new PlayerHero[] { heroes[0] }, 3, false, false, false)));
		// The fight has status 1 after it begins; each timer run moves it on, first to 2 with the
		// win recorded, then to 3.
		assertEquals(1, fight().getStatus());
		assertEquals(1, IslandScene.fightQueue.size());

		fightTimer();
		assertEquals(2, fight().getStatus());
		assertTrue(fight().getWin());

		fightTimer();
		assertEquals(3, fight().getStatus());
	}

	@Test
	public void aFightOfAHeroTheServerDoesNotKnowIsRefusedByItsCode() throws Exception {
		PlayerHero stranger = new PlayerHero("Hero-1");
		// The server has no hero with this uid, so it refuses the fight and no fight is added.
		stranger.setUid("h404");
		assertFalse(LoggedInGame.onGameThread(() -> FightBeginPVEAction.doNormalPVEFightBeginAction("NPCGroup-1",
				new PlayerHero[] { stranger }, false)));
		assertEquals(0, profile.fightPVEs.size());
	}

	@Test
	public void theEndOfAFightTheServerNoLongerHasReloadsTheFights() throws Exception {
		FightPVE gone = new FightPVE("FightPVE");
		// The uid x404 exists only on the client. After the refused end, the fight is gone from
		// the list and the wait flag is cleared, so a later end can still be sent.
		gone.setUid("x404");
		profile.fightPVEs.addItem(gone);
		assertFalse(LoggedInGame.onGameThread(() -> FightEndPVEAction.doFightEndPVEAction("x404", false)));
		assertNull(profile.fightPVEs.getItemByUID("x404"));
		assertFalse(FightEndPVEAction.isWaitingResult);
	}

	@Test
	public void thePvpCheckEndsTheChecksUntilTheNextLogin() throws Exception {
		// A next time of 0 makes the check due at once. After the reply the scene sets the next
		// time to Long.MAX_VALUE, so no further check comes due, and marks pvpChecked.
		scene.nextPvpTime = 0;
		CheckPVPAction.doCheckPVPAction();
		LoggedInGame.await(() -> scene.nextPvpTime == Long.MAX_VALUE);
		assertTrue(scene.pvpChecked);
	}
}
