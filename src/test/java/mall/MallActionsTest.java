/*
 * Checks that the shop request for ShopType.RMBShop replaces FightReportUtil.cachedItems and moves
 * the next refresh about half an hour on. The game logs in inside the test itself, and stop ends
 * it afterwards.
 */
package mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.belranex.common.shop.ShopType;

import gameEngine.FightReportUtil;
import gameEngine.GameLoop;
import gameEngine.LoggedInGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The shop list the island's timer fetches, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallActionsTest {
	private LoggedInGame game;

	@After
	public void stop() {
		game.stop();
	}

	@Test
	public void theShopTimerReplacesTheShopsItemsAndWaitsHalfAnHour() throws Exception {
		game = new LoggedInGame("demo", "demo123");
		// A stale entry is added first, so a size of 3 afterwards shows the list was replaced
		// rather than appended to.
		FightReportUtil.cachedItems.add("stale");
		RequestShopAction.doRequestShopAction(ShopType.RMBShop);
		LoggedInGame.await(() -> !RequestShopAction.isWaiting);
		assertEquals(3, FightReportUtil.cachedItems.size());
		// Half an hour is 1,800,000 ms, so the bound of 1,700,000 ms past serverNow leaves 100 s
		// of slack.
		assertTrue(RequestShopAction.nextRefreshTimeMillis > GameLoop.serverNow() + 1700000L);
	}
}
