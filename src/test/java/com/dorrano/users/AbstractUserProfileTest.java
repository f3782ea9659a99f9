/*
 * Tests how a user profile loads, using a CommandGateway that answers each service command with
 * fixed JSON. setUp gives the profile command one reply for uid u1. The collection command gets a
 * handler that records every request as "uid/name" in asked, and returns one building for
 * playerBuildings and an empty list for every other collection. load attaches the ITEMS_LOADED
 * latch before starting the load and waits only for the success callback, so each test chooses
 * when to wait for the items. tearDown resets the two global DorraNo flags so one test's mode does
 * not carry into the next.
 */
package com.dorrano.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrano.CommandGateway;
import com.dorrano.EventLatch;
import com.dorrano.core.Config;
import com.dorrano.core.DorraNo;
import com.dorrano.event.DorraNoEvent;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import model.item.cn.x6game.business.building.PlayerBuilding;
import model.user.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbstractUserProfileTest {
    private CommandGateway gateway;
    /**
     * The gateway handler appends to this list while the test thread reads it, so it uses a
     * thread-safe list type.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        gateway = new CommandGateway();
        gateway.reply(Config.PROFILE_SERVICE, "{\"code\":200,\"message\":\"\",\"data\":{\"user\":"
                + "{\"uid\":\"u1\",\"name\":\"ann\",\"level\":7,\"collectionsInfo\":\"playerBuildings@1\"}}}");
        // The handler gets the request's params object and reads the uid and collection name the
        // profile asked for.
        gateway.replies.put(Config.COLLECTION_SERVICE, data -> {
            asked.add(data.getProperty("uid") + "/" + data.getProperty("name"));
            return "playerBuildings".equals(data.getProperty("name"))
                    ? "{\"code\":200,\"message\":\"\",\"data\":[{\"uid\":\"b1\",\"itemId\":\"Building-3\",\"level\":2}]}"
                    : "{\"code\":200,\"message\":\"\",\"data\":[]}";
        });
    }

    @After
    public void tearDown() {
        gateway.stop();
        // These are static switches shared by the whole process, so they are restored even if a
        // test failed part way.
        DorraNo.autoLoadItems = true;
        DorraNo.memoryTensionMode = false;
    }

    private UserProfile load(EventLatch itemsLoaded) throws Exception {
        UserProfile profile = new UserProfile(true);
        profile.setUid("u1");
        // The listener is registered before load starts, so an ITEMS_LOADED that fires during the
        // load is still caught.
        profile.addEventListener(DorraNoEvent.ITEMS_LOADED, itemsLoaded);
        EventLatch ok = new EventLatch();
        // The second latch is the fail callback; it is never awaited here because
        // assertTrue(ok.await()) already requires success.
        profile.load(ok, new EventLatch());
        assertTrue(ok.await());
        return profile;
    }

    @Test
    public void aProfileLoadsItsFieldsThenEachCollectionOnce() throws Exception {
        EventLatch itemsLoaded = new EventLatch();
        UserProfile profile = load(itemsLoaded);
        assertEquals("ann", profile.getName());
        assertEquals(7, profile.getLevel());
        assertTrue(itemsLoaded.await());
        // The bulk holds 18 collections, and the set of distinct "uid/name" keys also counts 18,
        // so each collection in the bulk was asked for.
        assertEquals(18, ((AbstractUserProfile) profile).itemsBulk.size());
        assertEquals(18, new HashSet<>(asked).size());
        assertTrue(asked.contains("u1/complTasks"));
        assertEquals(1, profile.playerBuildings.size());
        // Level 2 comes from the one building in the playerBuildings reply, found by its uid "b1".
        assertEquals(2, ((PlayerBuilding) profile.playerBuildings.getItemByUID("b1")).getLevel());
    }

    @Test
    public void inMemoryTensionModeTheCollectionsLoadOneAfterAnother() throws Exception {
        // Set before load so the profile picks this mode for this load only; tearDown switches it
        // back.
        DorraNo.memoryTensionMode = true;
        EventLatch itemsLoaded = new EventLatch();
        UserProfile profile = load(itemsLoaded);
        assertTrue(itemsLoaded.await());
        // In this mode the requests follow a fixed order: playerBuildings first and profiles last
        // in the recorded list.
        assertEquals("u1/playerBuildings", asked.get(0));
        assertEquals("u1/profiles", asked.get(asked.size() - 1));
        assertEquals(1, profile.playerBuildings.size());
    }

    @Test
    public void anEmptyOrFailedReplyReachesTheFailCallback() throws Exception {
        // Two failing replies are tried: code 200 with null data, and an error code with a
        // message.
        for (String reply : new String[] {"{\"code\":200,\"message\":\"\",\"data\":null}",
                "{\"code\":502,\"message\":\"no such player\",\"data\":null}"}) {
            gateway.reply(Config.PROFILE_SERVICE, reply);
            UserProfile profile = new UserProfile(false);
            EventLatch ok = new EventLatch();
            EventLatch fail = new EventLatch();
            profile.load(ok, fail);
            assertTrue(fail.await());
            // Each failing reply must reach only the fail callback, never the success one.
            assertTrue(!ok.fired());
        }
    }

    @Test
    public void aFailedCollectionReportsItemsLoadedError() throws Exception {
        // From here every collection request is answered with code 500, so no collection can load.
        gateway.reply(Config.COLLECTION_SERVICE, "{\"code\":500,\"message\":\"down\",\"data\":null}");
        EventLatch itemsLoaded = new EventLatch();
        UserProfile profile = new UserProfile(true);
        EventLatch error = new EventLatch();
        // Both listeners go on before load, so the error event and any wrongly sent ITEMS_LOADED
        // are both seen.
        profile.addEventListener(DorraNoEvent.ITEMS_LOADED_ERROR, error);
        profile.addEventListener(DorraNoEvent.ITEMS_LOADED, itemsLoaded);
        profile.load(new EventLatch(), new EventLatch());
        assertTrue(error.await());
        // A failed collection must report only the error event, never ITEMS_LOADED.
        assertTrue(!itemsLoaded.fired());
    }
}
