/*
 * Tests the playerBuildings ItemsCollection of a UserProfile: adding items, loading them from the
 * collection service, removing them, and the COLLECTION_CHANGE event each step sends. Load sends
 * the owner's uid, the collection name and the item class through a CommandGateway reply function.
 * It then replaces the held items with the reply's list and reports to the success listener. A
 * failed reply leaves the items as they were and reaches the fail listener. Events are collected
 * in order, so one run checks the add, updated and remove kinds together.
 */
package com.dorrano.items.owned;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorrano.CommandGateway;
import com.dorrano.EventLatch;
import com.dorrano.core.Config;
import com.dorrano.event.CollectionEvent;
import com.dorrano.event.CollectionEvent.CollectionEventKind;
import com.dorrano.items.spec.AsObject;

import java.util.ArrayList;
import java.util.List;

import model.item.cn.x6game.business.building.PlayerBuilding;
import model.user.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemsCollectionTest {

    @Test
    public void addLoadAndRemoveDispatchTheirCollectionEvents() throws Exception {
        UserProfile profile = new UserProfile(true);
        profile.setUid("u1");
        ItemsCollection buildings = profile.playerBuildings;
        List<CollectionEvent> events = new ArrayList<>();
        // EventLatch is subclassed only to record each CollectionEvent; the cast holds because
        // this listener is registered on COLLECTION_CHANGE.
        buildings.addEventListener(CollectionEvent.COLLECTION_CHANGE, new EventLatch() {
            public void performEvent(com.dorrano.event.DorraNoEvent e) {
                events.add((CollectionEvent) e);
            }
        });

        PlayerBuilding added = new PlayerBuilding("Building-1");
        added.setUid("b0");
        buildings.addItem(added);
        assertSame(added, buildings.getItemByUID("b0"));

        AsObject[] asked = new AsObject[1];
        CommandGateway gateway = new CommandGateway();
        try {
            // The reply function keeps the request data, so the test can check what load sent
            // after the call has finished.
            gateway.replies.put(Config.COLLECTION_SERVICE, data -> {
                asked[0] = data;
                return "{\"code\":200,\"message\":\"\",\"data\":[{\"className\":"
                        + "\"model.item.cn.x6game.business.building.PlayerBuilding\",\"uid\":\"b1\",\"itemId\":\"Building-3\","
                        + "\"level\":2},{\"uid\":\"b2\",\"itemId\":\"Building-4\"}]}";
            });
            EventLatch ok = new EventLatch();
            buildings.load(ok, new EventLatch());
            assertTrue(ok.await());
        } finally {
            // The gateway is stopped in finally, so a failed wait does not leave it running for
            // other tests.
            gateway.stop();
        }
        assertEquals("u1", asked[0].getProperty("uid"));
        assertEquals("playerBuildings", asked[0].getProperty("name"));
        assertEquals("model.item.cn.x6game.business.building.PlayerBuilding", asked[0].getProperty("className"));
        assertEquals(2, buildings.size());
        // b0 was added before the load and is now gone, so the load replaces the contents rather
        // than merging into them.
        assertNull(buildings.getItemByUID("b0"));
        PlayerBuilding loaded = (PlayerBuilding) buildings.getItemByUID("b1");
        assertEquals(2, loaded.getLevel());
        assertEquals("Building-3", loaded.getItemId());
        // The second reply entry has no className, yet it is still expected to come back as a
        // PlayerBuilding.
        assertTrue(buildings.getItemAt(1) instanceof PlayerBuilding);

        buildings.removeItem(loaded);
        // Removing an item that is no longer present changes nothing and, going by the event count
        // below, sends no event.
        buildings.removeItem(loaded);
        assertEquals(1, buildings.size());

        // Three events arrive: one add, one updated covering the whole load with its two items,
        // and one remove.
        assertEquals(3, events.size());
        assertEquals(CollectionEventKind.CollectionAdd, events.get(0).kind);
        assertSame(added, events.get(0).items.get(0));
        assertEquals(CollectionEventKind.CollectionUpdated, events.get(1).kind);
        assertEquals(2, events.get(1).items.size());
        assertEquals(CollectionEventKind.CollectionRemove, events.get(2).kind);
        assertSame(loaded, events.get(2).items.get(0));
    }

    @Test
    public void aFailedLoadKeepsTheItemsAndReachesTheFailListener() throws Exception {
        UserProfile profile = new UserProfile(false);
        PlayerBuilding kept = new PlayerBuilding("Building-1");
        profile.playerBuildings.addItem(kept);
        CommandGateway gateway = new CommandGateway();
        try {
            gateway.reply(Config.COLLECTION_SERVICE, "{\"code\":500,\"message\":\"no\",\"data\":null}");
            EventLatch ok = new EventLatch();
            EventLatch fail = new EventLatch();
            profile.playerBuildings.load(ok, fail);
            assertTrue(fail.await());
            assertTrue(!ok.fired());
        } finally {
            gateway.stop();
        }
        // The item added before the failed load is still in the first position.
        assertSame(kept, profile.playerBuildings.getItemAt(0));
    }
}
