/*
 * Drives the confirm dialog of GameDialogs and the login screen's register and forgotten-password
 * forms with taps and typed text, while a freshly started GameServer answers the account requests.
 * Each test runs a dialog through ScreenTaps.run. It then reads that dialog's buttons and fields
 * from DialogTaps and taps or types into them in the order a player would. Results are checked in
 * GameLoop's static login fields and by a real LoginService call, so the asserts see the account
 * state the server keeps.
 */
package gameEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.dorrano.EventLatch;
import com.dorrano.tasks.services.ServiceManager;
import com.dorrano.users.services.LoginService;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.account.PushServerListService;
import app.common.PreferenceStore;

/** The generic dialogs and the login screen's account ways of GameDialogs, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameDialogsTest {
	private LoggedInGame game;
	private ScreenTaps taps;
	private DialogTaps ui;

	@Before
	public void logIn() throws Exception {
		game = new LoggedInGame("demo", "demo123");
		taps = new ScreenTaps();
		ui = new DialogTaps(taps, game.server);
		// LoggedInGame only builds the activity and never creates it, so onCreate does not run and
		// its preference set-up is repeated here.
		PreferenceStore.initPreferences(); // as onCreate does
	}

	@After
	public void stop() {
		// Stops in the reverse order of the set-up: the dialog thread first, then the server and
		// its gateway setting.
		taps.stop();
		game.stop();
	}

	/** The stand-in logs in with the account and password that the login screen keeps. */
	private static boolean logsIn() throws InterruptedException {
		// One latch is the success callback and the other the failure one; the wait ends on
		// either, and the result is true only when success fired.
		EventLatch success = new EventLatch(), fail = new EventLatch();
		ServiceManager.instance().send(new LoginService(GameLoop.logInName, GameLoop.password, success, fail));
		LoggedInGame.await(() -> success.fired() || fail.fired());
		return success.fired();
	}

	@Test
	public void aConfirmDialogReturnsTheButtonTappedByItsPlaceAmongTheLabels() throws Exception {
		// The AtomicInteger carries the dialog's return value out of the thread that ScreenTaps
		// runs it on.
		AtomicInteger choice = new AtomicInteger();
		taps.run(() -> choice.set(GameDialogs.showConfirmDialog(GameView.backCanvas, "Sail", "Leave port?", "Yes", null,
				"Later", false)));
		List<Point> buttons = ui.buttons();
		assertEquals(2, buttons.size()); // the left-out second label has no button
		// Tapping the second shown button, Later, returns 3, its place among the three labels
		// counted from one, not 2, its place among the buttons.
		ui.tap(buttons.get(1));
		taps.closed();
		assertEquals(3, choice.get());
	}

	@Test
	public void registrationRefusesAnEmptyAndATakenNameAndTheStandInTakesANewOne() throws Exception {
		// Registration runs against a loaded server list, with the first server chosen through
		// lastServerIndex 0.
		PushServerListService.requestServerList();
		LoggedInGame.await(() -> PushServerListService.loaded);
		GameLoop.lastServerIndex = 0;
		taps.run(() -> GameDialogs.showLoginScreen(GameView.backCanvas));
		// The login screen's second button opens the registration form.
		ui.tap(ui.buttons().get(1));
		List<Point> fields = ui.fields();
		// Only the password is typed, leaving the name empty so that the form refuses it.
		ui.type(fields.get(1), "sail123");
		ui.tap(ui.buttons().get(0));
		assertEquals(1, ui.buttons().size()); // an empty name's message
		ui.tap(ui.buttons().get(0));
		ui.type(fields.get(0), "demo");
		// The flag is set by hand so the wait below ends only when GameDialogs clears it, after
		// the server's answer about the taken name.
		GameDialogs.isShopOpen = true;
		ui.tap(ui.buttons().get(0));
		LoggedInGame.await(() -> !GameDialogs.isShopOpen); // the stand-in's answer: taken
		assertEquals(1, ui.buttons().size()); // a taken name's message
		ui.tap(ui.buttons().get(0));
		// Dismissing the message returns to the form with its earlier text, so only the name has
		// to be typed again.
		assertEquals(2, ui.buttons().size()); // still registering
		// A new name, with a security question and its answer, lets the registration go through.
		ui.type(fields.get(0), "corin");
		ui.type(fields.get(2), "First ship?");
		ui.type(fields.get(3), "Tern");
		ui.tap(ui.buttons().get(0));
		taps.closed();
		// The registered name becomes the login screen's account, and logsIn checks that the
		// server accepts it with the typed password.
		assertEquals("corin", GameLoop.logInName);
		assertTrue(logsIn());
	}

	@Test
	public void aForgottenPasswordIsAnsweredThroughTheQuestionAndReset() throws Exception {
		// Empty login fields and no pending question, so the wait below can only end on the
		// server's reply.
		GameLoop.logInName = GameLoop.password = "";
		GameDialogs.pendingText = null;
		taps.run(() -> GameDialogs.showLoginScreen(GameView.backCanvas));
		// The login screen's third button opens the forgotten-password form.
		ui.tap(ui.buttons().get(2));
		ui.type(ui.fields().get(0), "demo");
		ui.tap(ui.buttons().get(0));
		LoggedInGame.await(() -> GameDialogs.pendingText != null);
		assertEquals("First ship?", GameDialogs.pendingText);
		List<Point> fields = ui.fields();
		assertEquals(4, fields.size()); // the account, the question, its answer and the new password
		ui.type(fields.get(2), "Gull");
		ui.type(fields.get(3), "tide456");
		ui.tap(ui.buttons().get(0));
		// The reset writes the new password into GameLoop.password, so the wait takes that as the
		// sign the server accepted the answer Gull.
		LoggedInGame.await(() -> "tide456".equals(GameLoop.password)); // reset: the login screen's password
		assertEquals(1, ui.buttons().size()); // the "reset" message
		ui.tap(ui.buttons().get(0));
		assertEquals(4, ui.buttons().size()); // the login screen again
		// logsIn now sends demo with tide456, which shows that the server changed the stored
		// password.
		assertTrue(logsIn());
	}
}
