/*
 * Logs in a fresh game before each test and stops it after. The tests check that the login notice
 * service fills GameLoop.notice, and that a refused password reset returns false and shows the
 * translated refusal as a toast.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.common.TextUtil;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.LoggedInGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The services the start sends by itself, and a refused reset, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountServicesTest {
	private LoggedInGame game;

	@Before
	public void logIn() throws Exception {
		game = new LoggedInGame("demo", "demo123");
	}

	@After
	public void stop() {
		game.stop();
	}

	@Test
	public void theLoginNoticeBecomesTheGamesNotice() throws Exception {
		// Clearing the notice first lets the wait tell a newly arrived notice from one left by an
		// earlier run.
		GameLoop.notice = null;
		assertTrue(LoginNoticeService.startLoginNotice());
		LoggedInGame.await(() -> GameLoop.notice != null && "Welcome".equals(GameLoop.notice.getTitle()));
	}

	@Test
	public void aWrongAnswerIsToldApartByTheCodeAfterTheLastAt() throws Exception {
		// The service is called on the game thread. Each refusal must leave its own message: one
		// for a wrong answer on a known account and another for an unknown account.
		assertFalse(LoggedInGame.onGameThread(() -> FindPasswordService.startFindPassword("demo", "Crow", "new123", "imei-1")));
		assertEquals(TextUtil.translateCode(new String[] {"密保答案错误"}), GameDialogs.toastMessage);
		assertFalse(LoggedInGame.onGameThread(() -> FindPasswordService.startFindPassword("nobody", "Gull", "new123", "imei-1")));
		assertEquals(TextUtil.translateCode(new String[] {"帐号未找到"}), GameDialogs.toastMessage);
	}
}
