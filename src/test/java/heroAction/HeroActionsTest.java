/*
 * Checks two hero jobs answered by the server the test logs into: the tavern's timed refresh and
 * the check for a finished training. logIn creates the LoggedInGame, then ScreenTaps, which loads
 * the profile's collections and sets up the island scene so a building can be put on a free lot.
 * stop ends the game after each test.
 */
package heroAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gameEngine.FightReportUtil;
import gameEngine.GameLoop;
import gameEngine.LoggedInGame;
import gameEngine.ScreenTaps;

import jaldeLio.BuildingActor;

import model.item.cn.x6game.business.hero.PlayerHero;
import model.user.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The tavern's timed refresh and the training's finish check, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeroActionsTest {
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

	@Test
	public void theTavernsTimerBringsNewHeroes() throws Exception {
		// build asks BuildingBuildAction for building 5 and binds it to the first free lot.
		// setJiuguan runs only afterwards, so it can find that building.
		BuildingActor tavern = taps.build(5, 5);
		HeroFlushAction.setJiuguan();
		assertEquals(tavern.building, HeroFlushAction.getJiuguan());
		HeroFlushAction.doHeroFlushAction(tavern.building.getUid(), false, true);
		// The refresh answers asynchronously, so the test polls until isWaiting clears. It then
		// expects no hero with uid v1 and a non-empty tavern list.
		LoggedInGame.await(() -> !HeroFlushAction.isWaiting());
		assertNull(profile.tavernHeros.getItemByUID("v1"));
		assertTrue(profile.tavernHeros.size() > 0);
	}

	@Test
	public void theFinishCheckLeavesATrainingNotYetDue() throws Exception {
		PlayerHero first = FightReportUtil.getInstance().getHerosSortedByLevel()[0];
		// The begin runs on the game thread and must return true before the finish check is sent.
		assertTrue(LoggedInGame.onGameThread(() -> HeroTrainBeginAction.doHeroTrainBeginAction(new String[] { first.getUid() }, 1)));
		HeroTrainFinishAction.doHeroTrainFinishAction(true);
		LoggedInGame.await(() -> !HeroTrainFinishAction.isWaitingResult);
		// After the answer, the trained hero's status must still read 5, since its training is not
		// yet due.
		assertEquals(5, ((PlayerHero) profile.playerHeros.getItemByUID(first.getUid())).getStatus());
	}
}
