/*
 * Drives the recharge, shop and privilege dialogs through taps from DialogsHarness, and checks the
 * static results those dialogs leave in PayManager, RechargeState, RechargeConfig, GameDialogs and
 * CheckSQQAction. Each test gets a freshly logged-in harness from logIn. Each test opens a dialog
 * with game.open, taps by position, and waits for game.closed before or between its checks. stop
 * ends any dialog thread still running, so its taps cannot reach the next test.
 */
package gameEngine;

import static gameEngine.DialogsHarness.button;
import static gameEngine.DialogsHarness.field;
import static gameEngine.DialogsHarness.ok;
import static gameEngine.DialogsHarness.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.PayManager;
import app.common.TextUtil;
import pelvaTix.CheckSQQAction;
import recharge.RechargeState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The recharge and privilege screens (issue 21) through the pay and QQ actions and the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayDialogsTest {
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
	public void aQCoinOrderAnsweredUnpaidTellsThePlayer() {
		game.open(PayManager::recharge);
		button(true, 0, 1, 3, 0);
		row(8, 0);
		game.closed();
		assertEquals("", PayManager.cardCode);
		assertEquals(TextUtil.translateCode("充值失败，请重新尝试"), GameDialogs.toastMessage);
	}

	@Test
	public void aPaidPhoneCardCreditsTheDragonCoins() {
		// setPaid(true) comes before the shop opens, so the card order is answered as paid. The
		// profile then holds 100 yuanbao and a recharge time above zero.
		game.server.setPaid(true);
		game.open(GameDialogs::openShop2);
		button(true, 0, 1, 4, 1);
		field(5, 2, "12345678901234567");
		field(5, 3, "123456789012345678");
		button(true, 5, 0, 3, 0);
		assertTrue(RechargeState.succeeded);
		assertEquals("充值成功,请等待龙币到帐", GameDialogs.toastMessage);
		assertEquals(100, GameLoop.getInstance().userProfile.getYuanbao());
		assertTrue(RechargeConfig.lastRechargeTime > 0);
		button(true, 5, 0, 3, 2);
		button(true, 0, 1, 4, 3);
		game.closed();
	}

	@Test
	public void theStoreOrderAndThePhoneCardAnswerUnpaid() {
		game.open(GameDialogs::openShop2);
		button(true, 0, 1, 4, 2);
		row(8, 0);
		// The store order is answered unpaid, so loadingSucceeded stays false. The OK dismisses
		// that message before the phone-card path is tried in the same dialog.
		assertFalse(GameDialogs.loadingSucceeded);
		ok();
		button(true, 0, 1, 4, 1);
		field(5, 2, "12345678901234567");
		field(5, 3, "123456789012345678");
		button(true, 5, 0, 3, 0);
		assertEquals("12345678901234567", RechargeConfig.lastCardNumber);
		assertFalse(GameDialogs.loadingSucceeded);
		assertFalse(RechargeState.succeeded);
		ok();
		button(true, 5, 0, 3, 2);
		button(true, 0, 1, 4, 3);
		game.closed();
		// Neither unpaid answer may credit anything, so the balance is still 0 after the dialog
		// closes.
		assertEquals(0, GameLoop.getInstance().userProfile.getYuanbao());
	}

	@Test
	public void theSuperQQLevelIsReadAndTheDailyPrizeClaimed() {
		game.open(GameDialogs::showSqqPrivilegeUi);
		assertTrue(CheckSQQAction.isCheckSucceed);
		assertEquals(0, CheckSQQAction.sqqLevel);
		// The flag is reset after open, so the following assertTrue shows that the claim button
		// set it, not the level check run while opening.
		GameDialogs.loadingSucceeded = false;
		button(true, 0, 1, 2, 0);
		assertTrue(GameDialogs.loadingSucceeded);
		ok();
		game.closed();
	}
}
