/*
 * Checks how FightReportUtil.handleUserUpdate applies an action's reply to a profile, and how
 * ranking pages are cached. setUp builds a profile p1 with gold 10, two items and one building. It
 * installs that profile, with a fresh FightReportUtil, on GameLoop and as the static instance, so
 * the reply that getInstance reaches changes exactly this profile. The ranking test instead logs
 * in through LoggedInGame and runs the request on the game thread, stopping the game in a finally
 * block.
 */
package gameEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.MessagingEvent;
import com.dorrano.users.actions.ActionEvent;

import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.cn.x6game.business.hero.PlayerHero;
import model.item.cn.x6game.business.item.PlayerItem;
import model.user.UserProfile;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import rank.RequestRankingAction;

/** An action's reply applied to the profile by handleUserUpdate, and the ranking pages it caches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FightReportUtilTest {
	private UserProfile profile;

	@Before
	public void setUp() {
		profile = new UserProfile(false);
		// Gold 10 is the value that a reply without a user part must leave untouched.
		profile.parseFromObject(new AsObject("{\"uid\":\"p1\",\"level\":3,\"islandLevel\":1,\"gold\":10}"), null);
		profile.playerItems.addItem(item("{\"uid\":\"m1\",\"itemId\":\"ExpendItem-1\",\"number\":3}"));
		profile.playerItems.addItem(item("{\"uid\":\"m2\",\"itemId\":\"Box-34\",\"number\":1}"));
		PlayerBuilding farm = new PlayerBuilding(null);
		farm.parseFromObject(new AsObject("{\"uid\":\"b1\",\"itemId\":\"Building-1\",\"level\":1,\"status\":1}"), null);
		profile.playerBuildings.addItem(farm);
		GameLoop.getInstance().userProfile = profile;
		FightReportUtil data = new FightReportUtil();
		data.profile = profile;
		GameLoop.getInstance().userData = data;
		// reply reaches the data through getInstance, so the static instance must be this object
		// too.
		FightReportUtil.instance = data;
	}

	private static PlayerItem item(String json) {
		PlayerItem item = new PlayerItem(null);
		item.parseFromObject(new AsObject(json), null);
		return item;
	}

	/** The reply of an action, as the batch hands it to a success listener. */
	private static void reply(String data) {
		// Wraps the data in a code 200 event with an empty message, the shape a success listener
		// receives.
		FightReportUtil.getInstance().handleUserUpdate(
				new ActionEvent(new MessagingEvent(new AsObject("{\"code\":200,\"message\":\"\",\"data\":" + data + "}"))), 0);
	}

	@Test
	public void aReplySetsTheUserAndAddsUpdatesAndRemovesItemsOfEachClass() {
		// Expected: gold becomes 1234, h9 and m9 are added, b1 goes to level 2 and status 2, m1
		// drops from 3 to 1, and m2 is gone.
		reply("{\"user\":{\"gold\":1234},\"items\":{"
				+ "\"added\":[{\"className\":\"PlayerHero\",\"uid\":\"h9\",\"itemId\":\"Hero-1\",\"level\":1},"
				+ "{\"className\":\"PlayerItem\",\"uid\":\"m9\",\"itemId\":\"InlayItem-1\",\"number\":2}],"
				+ "\"updated\":[{\"className\":\"PlayerBuilding\",\"uid\":\"b1\",\"level\":2,\"status\":2},"
				+ "{\"className\":\"PlayerItem\",\"uid\":\"m1\",\"number\":1}],"
				+ "\"removed\":[{\"className\":\"PlayerItem\",\"uid\":\"m2\"}]}}");

		assertEquals(1234, profile.getGold());
		assertEquals("Hero-1", ((PlayerHero) profile.playerHeros.getItemByUID("h9")).getItemId());
		assertEquals(2, ((PlayerItem) profile.playerItems.getItemByUID("m9")).getNumber());
		PlayerBuilding farm = (PlayerBuilding) profile.playerBuildings.getItemByUID("b1");
		assertEquals(2, farm.getLevel());
		assertEquals(2, farm.getStatus());
		assertEquals(1, ((PlayerItem) profile.playerItems.getItemByUID("m1")).getNumber());
		assertNull(profile.playerItems.getItemByUID("m2"));
	}

	@Test
	public void anUnknownClassNameIsPassedOverAndTheOtherItemsApplied() {
		reply("{\"items\":{\"added\":[{\"className\":\"Dragon\",\"uid\":\"d1\"},"
				+ "{\"className\":\"PlayerItem\",\"uid\":\"m9\",\"itemId\":\"InlayItem-1\",\"number\":2}]}}");

		// The Dragon entry is skipped, so m1, m2 and m9 make 3 items; gold stays 10 because the
		// reply has no user part.
		assertEquals(3, profile.playerItems.size());
		assertEquals(10, profile.getGold());
	}

	@Test
	public void anIslandLevelUpMarksItsTipOnTheWorldMap() {
		GameActivity.activity = Robolectric.buildActivity(GameActivity.class).get();
		GameLoop.logInName = "demo";
		GameLoop.slotStatusA = new byte[10][8];
		GameLoop.slotStatusB = new byte[10][8];
		reply("{\"user\":{\"gold\":20}}");
		// A reply without islandLevel leaves the tip unmarked (-1); islandLevel 2 makes
		// currentIslandLevel return 1.
		assertEquals(-1, GameLoop.currentIslandLevel());

		reply("{\"user\":{\"islandLevel\":2}}");
		assertEquals(1, GameLoop.currentIslandLevel());
	}

	@Test
	public void rankingPagesAreCachedFiveAtMostAndARepeatedPageReplacesItsCopy() throws Exception {
		LoggedInGame game = new LoggedInGame("demo", "demo123");
		try {
			HashMap cache = FightReportUtil.caches[0];
			cache.clear();
			// Fills pages 1 to 5 so that the cache is full before the request.
			for (int page = 1; page <= 5; page++) {
				cache.put(page, new Ranking[0]);
			}
			assertTrue(LoggedInGame.onGameThread(() -> RequestRankingAction.doRequestRankingAction("1", 0, 10)));
			// The size stays 5 after page 0 is added, so one filled page was dropped; the first
			// ranking of the new page is p2.
			assertEquals(5, cache.size());
			Ranking[] first = (Ranking[]) cache.get(0);
			assertEquals("p2", first[0].getUserUid());

			assertTrue(LoggedInGame.onGameThread(() -> RequestRankingAction.doRequestRankingAction("1", 0, 10)));
			assertEquals(5, cache.size());
			// A repeat of the same request keeps the size at 5 but stores a new array under key 0.
			assertTrue(first != cache.get(0));
		} finally {
			game.stop();
		}
	}
}
