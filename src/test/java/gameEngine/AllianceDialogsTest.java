/*
 * Drives the alliance screens through DialogsHarness on logged-in sessions. found is used by tests
 * that need an existing alliance: it opens the membership check, taps create, enters a name,
 * confirms and closes, then asserts that the check returned true. The tests cover founding with a
 * taken name refused, the leader's declaration, chat, log and dissolving, the treasury and wish
 * hall, accepting, promoting and expelling with a second account, and sending and cancelling an
 * application. Each test reads GameDialogs statics and the user profile after each step.
 */
package gameEngine;

import static gameEngine.DialogsHarness.button;
import static gameEngine.DialogsHarness.confirm;
import static gameEngine.DialogsHarness.field;
import static gameEngine.DialogsHarness.ok;
import static gameEngine.DialogsHarness.row;
import static gameEngine.DialogsHarness.runUntil;
import static gameEngine.DialogsHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import galdaVan.AllianceMember;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The alliance screens (issue 19) through the elveDor actions and the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AllianceDialogsTest {
	private DialogsHarness game;

	@Before
	public void logIn() throws Exception {
		game = new DialogsHarness("demo", "demo123");
	}

	@After
	public void stop() {
		game.stop();
	}

	/** From the alliance list: a taken name is refused, a new name founds the alliance. */
	private void found(String name) {
		// A one-element array lets the lambda store checkAllianceMembership's result for the
		// assertion after the screen closes.
		boolean[] member = new boolean[1];
		game.open(() -> member[0] = GameDialogs.checkAllianceMembership());
		button(true, 6, 0, 6, 3);
		field(3, 0, name);
		button(true, 3, 0, 2, 0);
		ok();
		game.closed();
		assertTrue(member[0]);
	}

	@Test
	public void aTakenNameIsRefusedAndANewAllianceIsFoundedWithItsLeader() {
		boolean[] member = new boolean[1];
		game.open(() -> member[0] = GameDialogs.checkAllianceMembership());
		// Before founding, the session shows one pending request.
		assertEquals(1, GameDialogs.pendingRequests.size());
		button(true, 6, 0, 6, 3);
		field(3, 0, "Northwind");
		button(true, 3, 0, 2, 0);
		ok();
		// The taken name leaves the player without an alliance, so the second name can still be
		// tried.
		assertNull(GameDialogs.currentAlliance);
		field(3, 0, "Seafarers");
		button(true, 3, 0, 2, 0);
		ok();
		game.closed();
		assertTrue(member[0]);
		assertEquals("Seafarers", GameDialogs.currentAlliance.getName());
		// The founder holds position 1.
		assertEquals(1, GameDialogs.allianceMember.getPosition());
	}

	@Test
	public void theLeaderEditsTheDeclarationChatsReadsTheLogAndDissolves() {
		found("Seafarers");
		game.open(() -> GameDialogs.manageAlliance(GameView.backCanvas, GameDialogs.currentAlliance,
				GameDialogs.allianceMembers, GameDialogs.allianceApplications, GameDialogs.allianceLogList));
		button(true, 5, 0, 7, 4);
		// The typed text becomes the declaration as soon as it is entered.
		type("Hold fast");
		assertEquals("Hold fast", GameDialogs.currentAlliance.getDeclaration());

		button(true, 5, 0, 7, 3);
		button(true, 6, 0, 3, 0);
		type("hello");
		// The chat reply comes later, so runUntil polls until the last line's text field ends with
		// "hello".
		runUntil(() -> ((String[]) GameState.listE.lastElement())[6].endsWith("hello"));
		// Field 2 of the line holds the sender's player name.
		assertEquals("Aldric", ((String[]) GameState.listE.lastElement())[2]);
		button(true, 6, 0, 3, 2);

		button(true, 5, 0, 7, 2);
		// The log holds one entry, whose info is the player's name.
		assertEquals(1, GameDialogs.allianceLogs.size());
		assertEquals("Aldric", GameDialogs.allianceLogs.get(0).getInfo());
		button(true, 6, 0, 3, 2);

		button(true, 5, 0, 7, 5);
		confirm();
		// Dissolving asks for confirmation, then shows a result dismissed with ok().
		ok();
		game.closed();
		// After dissolving, the profile's alliance uid is empty.
		assertEquals("", GameLoop.getInstance().userProfile.getAllianceUid());
	}

	@Test
	public void aMemberDonatesTakesGoldAndWishes() {
		found("Seafarers");
		game.open(() -> GameDialogs.showAllianceTreasury(GameView.backCanvas));
		button(true, 3, 0, 3, 0);
		row(6, 0);
		// Donating 1 raises the member's devotion by 1.
		type("1");
		ok();
		assertEquals(1, GameDialogs.allianceMember.getDevoteHoner());
		button(true, 3, 0, 3, 1);
		// Taking 50 gold records 50 as received, and the profile's gold ends at 5050, 50 higher.
		type("50");
		ok();
		assertEquals(50, GameDialogs.allianceMember.getReceiveGold());
		assertEquals(5050, GameLoop.getInstance().userProfile.getGold());
		button(true, 3, 0, 3, 2);
		game.closed();

		game.open(() -> GameDialogs.showWishHall(GameView.backCanvas));
		button(true, 2, 0, 2, 0);
		row(6, 0);
		ok();
		// One wish is counted after the wish hall's row is chosen and confirmed.
		assertEquals(1, GameDialogs.allianceMember.getWishingTimes());
		button(true, 2, 0, 2, 1);
		game.closed();
	}

	@Test
	public void theLeaderAcceptsAnApplicationThenPromotesAndExpelsTheMember() throws Exception {
		// The first session is stopped before logging in as the second account, which has an
		// alliance and an application waiting.
		game.stop();
		game = new DialogsHarness("rival", "rival123");
		game.open(() -> {
			if (GameDialogs.checkAllianceMembership()) {
				GameDialogs.manageAlliance(GameView.backCanvas, GameDialogs.currentAlliance, GameDialogs.allianceMembers,
						GameDialogs.allianceApplications, GameDialogs.allianceLogList);
			}
		});
		button(true, 5, 0, 7, 1);
		// The application comes from the first account's player.
		assertEquals("Aldric", GameDialogs.allianceApplications.get(0).getName());
		row(6, 0);
		button(true, 0, 1, 3, 0);
		// Accepting it brings the alliance to two members.
		assertEquals(2, GameDialogs.allianceMembers.size());
		button(true, 6, 0, 3, 2);

		button(true, 5, 0, 7, 0);
		// The accepted member is at index 1, and its uid is checked next.
		AllianceMember aldric = GameDialogs.allianceMembers.get(1);
		assertEquals("p1", aldric.getUserUid());
		row(6, 1);
		button(true, 0, 1, 3, 0);
		// Promoting the member raises its position to 2.
		assertEquals(2, aldric.getPosition());
		row(6, 1);
		button(true, 0, 1, 3, 1);
		// Expelling leaves only the leader.
		assertEquals(1, GameDialogs.allianceMembers.size());
		button(true, 6, 0, 3, 2);
		button(true, 5, 0, 7, 6);
		game.closed();
	}

	@Test
	public void anApplicationIsSentAndCancelled() {
		// This account has no alliance, so choosing a row and tapping the button sends an
		// application.
		game.open(() -> GameDialogs.checkAllianceMembership());
		row(6, 0);
		button(true, 0, 1, 2, 0);
		assertTrue(GameDialogs.loadingSucceeded);
		ok();
		// Reset so the next check reflects only the cancel.
		GameDialogs.loadingSucceeded = false;
		button(true, 6, 0, 6, 4);
		assertTrue(GameDialogs.loadingSucceeded);
		ok();
		button(true, 6, 0, 6, 5);
		game.closed();
		// Cancelling leaves the profile with no alliance uid.
		assertEquals("", GameLoop.getInstance().userProfile.getAllianceUid());
	}
}
