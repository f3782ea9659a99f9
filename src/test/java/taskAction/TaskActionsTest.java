/*
 * Runs the task actions end to end under Robolectric against a logged-in game. Each test gets a
 * new login from logIn, fires one static action, then polls LoggedInGame.await until the action's
 * flag or the profile changes, and checks the outcome; stop ends the game afterwards.
 * TaskAddAction reports through static fields (isWatingResult, isSuccess, nextRefreshTimeMillis),
 * so they are read only after the waiting flag drops.
 */
package taskAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gameEngine.GameLoop;
import gameEngine.LoggedInGame;
import gameEngine.ScreenTaps;

import model.user.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The tasks the island offers by itself, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskActionsTest {
	private LoggedInGame game;
	private UserProfile profile;

	@Before
	public void logIn() throws Exception {
		game = new LoggedInGame("demo", "demo123");
		new ScreenTaps();
		// Kept as a reference, so the sizes and gold read later in each test show what the actions
		// did to it.
		profile = GameLoop.getInstance().userProfile;
	}

	@After
	public void stop() {
		game.stop();
	}

	@Test
	public void theNewTasksAreAddedAndTheNextOfferWaitsTwoMinutes() throws Exception {
		int tasks = profile.playerTasks.size();
		// The offer holds two entries joined by @, and the test expects both to be added.
		TaskAddAction.doTaskAddAction("Task-1-111@Task-2-2");
		LoggedInGame.await(() -> !TaskAddAction.isWatingResult);
		assertTrue(TaskAddAction.isSuccess);
		assertEquals(tasks + 2, profile.playerTasks.size());
		// 100000 ms leaves slack below the two minutes (120000 ms) named in the test, measured
		// from GameLoop.serverNow rather than the device clock.
		assertTrue(TaskAddAction.nextRefreshTimeMillis > GameLoop.serverNow() + 100000L);
	}

	@Test
	public void anOfferOfNoKnownTaskIsRefusedAndWaitsAlike() throws Exception {
		int tasks = profile.playerTasks.size();
		TaskAddAction.doTaskAddAction("Task-9-9");
		LoggedInGame.await(() -> !TaskAddAction.isWatingResult);
		// An offer naming no known task fails, adds nothing, and still pushes the next offer out.
		assertFalse(TaskAddAction.isSuccess);
		assertEquals(tasks, profile.playerTasks.size());
		assertTrue(TaskAddAction.nextRefreshTimeMillis > GameLoop.serverNow() + 100000L);
	}

	@Test
	public void theTaskConditionCheckBringsTheProfile() throws Exception {
		// Zeroing gold first means the wait below can only end after the checked profile has
		// replaced this value.
		profile.setGold(0);
		CheckTaskConditionAction.doCheckTaskConditionAction(37);
		LoggedInGame.await(() -> profile.getGold() == 5000);
	}
}
