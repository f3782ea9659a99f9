/*
 * Drives the DorraNo engine singleton through init with canned service replies and checks which
 * events it fires and what it loads. setUp registers CommandGateway replies for the database and
 * language services and hooks four EventLatch listeners onto the singleton. tearDown stops the
 * gateway and unhooks the listeners. Both methods reset the static ownerUser so one test's user
 * cannot carry into the next. The success test waits for ENGINE_INITED and then RESOURCE_LOADED,
 * and reads the loaded spec and text back through ItemSpecManager and LanguageManager.
 */
package com.dorrano.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrano.CommandGateway;
import com.dorrano.EventLatch;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.ItemSpecManager;
import com.dorrano.language.LanguageManager;

import model.user.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DorraNoTest {
    private CommandGateway gateway;
    private final EventLatch inited = new EventLatch();
    private final EventLatch initError = new EventLatch();
    private final EventLatch loaded = new EventLatch();
    private final EventLatch loadError = new EventLatch();

    @Before
    public void setUp() throws Exception {
        // ownerUser is static, so it is cleared first; otherwise the UserProfile assertion could
        // pass on a user left from an earlier test rather than one this init created.
        DorraNo.ownerUser = null;
        gateway = new CommandGateway();
        gateway.reply(Config.DATABASE_SERVICE, "{\"code\":200,\"message\":\"\",\"data\":[{\"className\":"
                + "\"model.item.itemspec.cn.x6game.gamedesign.soldier.Soldier\",\"id\":\"Soldier-1\",\"group\":\"Soldier\"}]}");
        gateway.reply(Config.LANGUAGE_SERVICE, "{\"code\":200,\"message\":\"\",\"data\":{\"hello\":\"Hi\"}}");
        // These listeners go on the shared singleton, so each one must be removed in tearDown or
        // it would stay registered for later tests.
        DorraNo.instance().addEventListener(DorraNoEvent.ENGINE_INITED, inited);
        DorraNo.instance().addEventListener(DorraNoEvent.ENGINE_INITERROR, initError);
        DorraNo.instance().addEventListener(DorraNoEvent.RESOURCE_LOADED, loaded);
        DorraNo.instance().addEventListener(DorraNoEvent.RESOURCE_LOAD_ERROR, loadError);
    }

    @After
    public void tearDown() {
        gateway.stop();
        DorraNo.instance().removeEventListener(DorraNoEvent.ENGINE_INITED, inited);
        DorraNo.instance().removeEventListener(DorraNoEvent.ENGINE_INITERROR, initError);
        DorraNo.instance().removeEventListener(DorraNoEvent.RESOURCE_LOADED, loaded);
        DorraNo.instance().removeEventListener(DorraNoEvent.RESOURCE_LOAD_ERROR, loadError);
        DorraNo.ownerUser = null;
    }

    @Test
    public void initCreatesTheOwnerUserThenLoadsTheResources() throws Exception {
        DorraNo.instance().init(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(inited.await());
        assertTrue(DorraNo.getOwnerUser() instanceof UserProfile);
        assertTrue(loaded.await());
        // Neither error latch may have fired at any point, not only before the success events.
        assertFalse(loadError.fired() || initError.fired());
        assertNotNull(ItemSpecManager.getInstance().getItem("Soldier-1"));
        assertEquals("Hi", LanguageManager.texts.get("hello"));

        EventLatch itemsLoaded = new EventLatch();
        DorraNo.instance().addEventListener(DorraNoEvent.ITEMS_LOADED, itemsLoaded);
        // An ITEMS_LOADED event dispatched on the owner user is expected to reach a listener
        // registered on the engine.
        DorraNo.getOwnerUser().dispatchEvent(new DorraNoEvent(DorraNoEvent.ITEMS_LOADED, null));
        DorraNo.instance().removeEventListener(DorraNoEvent.ITEMS_LOADED, itemsLoaded);
        assertTrue(itemsLoaded.fired());
    }

    @Test
    public void aFailedResourceOrServiceStatusIsReportedAsAnError() throws Exception {
        gateway.reply(Config.LANGUAGE_SERVICE, "{\"code\":500,\"message\":\"down\",\"data\":null}");
        DorraNo.instance().init(null);
        assertTrue(loadError.await());
        // The failing service's message becomes the data of the RESOURCE_LOAD_ERROR event.
        assertEquals("down", loadError.event.getData());
        // Gives a late RESOURCE_LOADED half a second to arrive, so the next assertion checks that
        // it never fires after the error.
        Thread.sleep(500);
        assertFalse(loaded.fired());

        // With no gateway configured, init is expected to report ENGINE_INITERROR before it
        // returns, since fired() is checked without waiting.
        Config.setConfig("gateway", null);
        DorraNo.instance().init(null);
        assertTrue(initError.fired());
    }
}
