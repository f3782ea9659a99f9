/*
 * Tests two alliance actions against a LoggedInGame. The chat test logs in as the second account,
 * sets Sys.createAlliance and sends a message on the game thread. It then runs the check action,
 * which raises GameState.flagU at once; once the flag drops, the poll has been handled and listC
 * must hold exactly one new line, compared field by field. The apply test logs in as the first
 * account and expects the apply action to return false with errorCode 1.
 */
package elveDor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.belranex.common.util.Sys;

import gameEngine.GameState;
import gameEngine.LoggedInGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The alliance chat's poll and an application's refusal, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AllianceActionsTest {
	private LoggedInGame game;

	@After
	public void stop() {
		game.stop();
	}

	@Test
	public void thePollAddsANewAllianceMessageToTheChat() throws Exception {
		game = new LoggedInGame("rival", "rival123");
		Sys.createAlliance = true;
		assertTrue(LoggedInGame.onGameThread(() -> SendAllianceMsgAction.doSendAllianceMsgAction("hello")));
		// The size is taken before the poll, so the assertion counts only lines the poll added.
		int before = GameState.listC.size();

		CheckAllianceMsgAction.doCheckAllianceMsgAction();
		// The flag is already up when the check call returns, before the reply is handled.
		assertTrue(GameState.flagU);
		// Waits for the flag to drop, which marks the end of the reply's handling.
		LoggedInGame.await(() -> !GameState.flagU);
		assertEquals(before + 1, GameState.listC.size());
		String[] line = (String[]) GameState.listC.lastElement();
		// Eight fields, with the channel tag first and the text last but one, prefixed before
		// "hello".
		assertArrayEquals(new String[] {"[军团]", "0", "Brenna", "", "-1", "", "说：hello", "p2"}, line);
	}

	@Test
	public void aRefusedApplicationKeepsTheCodeAfterTheLastAt() throws Exception {
		game = new LoggedInGame("demo", "demo123");
		// The apply action returns false for a refused application and sets errorCode to 1.
		assertFalse(LoggedInGame.onGameThread(() -> AllianceApplyAction.doAllianceApplyAction("A404")));
		assertEquals(1, AllianceApplyAction.errorCode);
	}
}
