/*
 * Runs, directly on the game thread, lord jobs that the island otherwise sends by itself, and
 * checks what their answers write into the logged-in profile. Each test first sets the field to a
 * value the answer must change (false for the guide flag, 0 gold), so the assertion can only pass
 * once the answer has been applied.
 */
package masteraction;

import static org.junit.Assert.assertTrue;

import gameEngine.GameLoop;
import gameEngine.LoggedInGame;

import model.user.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The lord's jobs the island sends by itself (the guide's end, the attribute checks), answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MasterActionsTest {
	private LoggedInGame game;
	private UserProfile profile;

	@Before
	public void logIn() throws Exception {
		game = new LoggedInGame("demo", "demo123");
		profile = GameLoop.getInstance().userProfile;
	}

	@After
	public void stop() {
		game.stop();
	}

	@Test
	public void theGuidesEndIsMarkedInTheProfile() throws Exception {
		profile.setIsHistoryGuidOver(false);
		assertTrue(LoggedInGame.onGameThread(HistoryGuideOverAction::doHistoryGuideOverAction));
		assertTrue(profile.getIsHistoryGuidOver());
	}

	@Test
	public void theAttributeChecksWaitForTheirAnswers() throws Exception {
		profile.setGold(0);
		// onGameThread hands back the action's own result, which must be true.
		assertTrue(LoggedInGame.onGameThread(CheckAttributeAction::doCheckAttributeAction));
		assertTrue(profile.getGold() == 5000);
		// Gold is reset to 0 between the two actions, so the second 5000 comes from
		// RequestAttributeAction alone.
		profile.setGold(0);
		assertTrue(LoggedInGame.onGameThread(RequestAttributeAction::doRequestAttributeAction));
		assertTrue(profile.getGold() == 5000);
	}
}
