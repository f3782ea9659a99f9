/*
 * Drives three game screens through DialogsHarness on a session logged in as the first account.
 * Each test opens a screen on GameView.backCanvas with game.open, then simulates row picks, button
 * taps, text fields and confirmations with the harness helpers, and ends with game.closed. The
 * checks read the profile's fights and the GameDialogs flags.
 */
package gameEngine;

import static gameEngine.DialogsHarness.button;
import static gameEngine.DialogsHarness.confirm;
import static gameEngine.DialogsHarness.field;
import static gameEngine.DialogsHarness.ok;
import static gameEngine.DialogsHarness.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import model.item.cn.x6game.business.battlefield.FightPVE;
import model.user.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The fight, code and question screens (issue 20) through their actions and the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActionDialogsTest {
	private DialogsHarness game;

	@Before
	public void logIn() throws Exception {
		game = new DialogsHarness("demo", "demo123");
	}

	@After
	public void stop() {
		game.stop();
	}

	@Test
	public void aFightWithoutHeroesIsRefusedAndTheChosenHeroesSailAgainstTheNpcGroup() {
		UserProfile profile = GameLoop.getInstance().userProfile;
		game.open(() -> GameDialogs.runEpicTaskScreen(GameView.backCanvas));
		// The first pass confirms with no heroes chosen, so the fight is refused.
		row(6, 0);
		confirm();
		button(true, 6, 0, 4, 2);
		ok();
		// After the refusal is dismissed, no fight exists yet.
		assertEquals(0, profile.fightPVEs.size());
		row(6, 0);
		confirm();
		// The second pass picks a row again before the button, then sends the fight.
		row(6, 0);
		button(true, 6, 0, 4, 2);
		ok();
		button(true, 6, 0, 3, 2);
		game.closed();
		// Exactly one fight is recorded, with the group and type checked below.
		assertEquals(1, profile.fightPVEs.size());
		FightPVE fight = (FightPVE) profile.fightPVEs.getItemAt(0);
		assertEquals("NPCGroup-1", fight.getNpcGroupId());
		assertEquals(2, fight.getTypeId());
	}

	@Test
	public void aWrongCodeIsRefusedAndAValidOneRedeemed() {
		game.open(() -> GameDialogs.showExchangeCodeDialog(GameView.backCanvas, "code", 0));
		field(2, 1, "WRONG");
		button(true, 2, 0, 2, 0);
		// The wrong code leaves battleRunning false; ok() dismisses the refusal before the next
		// try.
		assertFalse(GameDialogs.battleRunning);
		ok();
		field(2, 1, "WELCOME1");
		button(true, 2, 0, 2, 0);
		// The valid code sets both flags, and ok() then dismisses the result.
		assertTrue(GameDialogs.battleRunning);
		assertTrue(GameDialogs.loadingSucceeded);
		ok();
		game.closed();
	}

	@Test
	public void theDailyQuestionsAreAnsweredAndThePrizeClaimed() {
		game.open(() -> GameDialogs.runDailyQuestion(GameView.backCanvas));
		// Reset after the screen opens so the final check reflects only the answers given.
		GameDialogs.loadingSucceeded = false;
		// Five rounds, each typing "3" into the answer field and submitting it.
		for (int i = 0; i < 5; i++) {
			field(2, 1, "3");
			button(true, 2, 0, 2, 0);
		}
		assertTrue(GameDialogs.loadingSucceeded);
		ok();
		game.closed();
	}
}
