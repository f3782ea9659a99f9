/*
 * Tests the login, register and platform-login services sent through ServiceManager, with a
 * CommandGateway giving fixed replies. OwnerListener reads DorraNo's owner user in
 * prePerformEvent, so the tests can check that the owner was filled from the reply before the
 * success listeners run. DorraNo.ownerUser is cleared before and after each test because the
 * services set this global, and a value left over would hide a failure. The failure test checks
 * that the error code reaches the fail listener through the event's Remoting target, and that no
 * owner user is set.
 */
package com.dorrano.users.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorrano.CommandGateway;
import com.dorrano.EventLatch;
import com.dorrano.core.Config;
import com.dorrano.core.DorraNo;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.tasks.services.ServiceManager;

import model.user.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {
    /**
     * A shared success reply with uid u1 and gold 50; the platform test reuses it with the name
     * swapped.
     */
    private static final String USER = "{\"code\":200,\"message\":\"\",\"data\":{\"user\":{\"uid\":\"u1\",\"name\":\"ann\",\"gold\":50}}}";
    private CommandGateway gateway;

    /** Notes the owner user's name as the success listeners of the game do, before performEvent. */
    static class OwnerListener extends EventLatch {
        /**
         * Written on the thread that runs the listener and read by the test thread after await, so
         * it is volatile.
         */
        volatile String ownerName;

        public void prePerformEvent(DorraNoEvent e) {
            ownerName = ((UserProfile) DorraNo.getOwnerUser()).getName();
        }
    }

    @Before
    public void setUp() throws Exception {
        DorraNo.ownerUser = null;
        gateway = new CommandGateway();
    }

    @After
    public void tearDown() {
        gateway.stop();
        DorraNo.ownerUser = null;
    }

    @Test
    public void aLoginReplyFillsTheOwnerUserBeforeTheListenersRun() throws Exception {
        // A one-element array lets the lambda store the request params for the assertions after
        // the call.
        AsObject[] asked = new AsObject[1];
        gateway.replies.put(Config.LOGIN_SERVICE, data -> {
            asked[0] = data;
            return USER;
        });
        OwnerListener ok = new OwnerListener();
        // The fail latch is never awaited; if it fired instead, ok.await() would fail the test.
        ServiceManager.instance().send(new LoginService("ann", "secret", ok, new EventLatch()));
        assertTrue(ok.await());
        assertEquals("ann", ok.ownerName);
        assertEquals(50, ((UserProfile) DorraNo.getOwnerUser()).getGold());
        assertEquals("u1", DorraNo.getOwnerUser().getUid());
        // The request params must carry the username and password given to the LoginService
        // constructor.
        assertEquals("ann", asked[0].getProperty("username"));
        assertEquals("secret", asked[0].getProperty("password"));
    }

    @Test
    public void aNoAccountReplyReachesTheFailListenerWithItsCode() throws Exception {
        gateway.reply(Config.LOGIN_SERVICE, "{\"code\":502,\"message\":\"account does not exist\",\"data\":null}");
        EventLatch ok = new EventLatch();
        EventLatch fail = new EventLatch();
        ServiceManager.instance().send(new LoginService("bob", "x", ok, fail));
        assertTrue(fail.await());
        // The fail event's target is the Remoting call, and its response keeps the 502 code from
        // the reply.
        assertEquals(502, ((Remoting) fail.event.getTarget()).response.getCode());
        assertFalse(ok.fired());
        // A refused login leaves the owner user null, as the setUp cleared it.
        assertNull(DorraNo.getOwnerUser());
    }

    @Test
    public void registerAndPlatformLoginFillTheirProfile() throws Exception {
        gateway.reply(Config.REGISTER_SERVICE, USER);
        // The same reply is used with the name changed, so each listener can show which reply
        // filled the owner.
        gateway.reply(Config.PLATFORM_LOGIN_SERVICE, USER.replace("ann", "pat"));
        OwnerListener registered = new OwnerListener();
        ServiceManager.instance().send(new RegisterService(new AsObject("{username:ann}"), registered, new EventLatch()));
        assertTrue(registered.await());
        assertEquals("ann", registered.ownerName);

        UserProfile profile = new UserProfile(true);
        OwnerListener platform = new OwnerListener();
        // The platform login is handed a profile object made by the test.
        ServiceManager.instance().send(new PlatformLoginService(profile, new AsObject("{puid:p1}"), platform, new EventLatch()));
        assertTrue(platform.await());
        assertEquals("pat", platform.ownerName);
        // Not just equal but the same object: the platform login makes the given profile the owner
        // and fills that profile in place.
        assertSame(profile, DorraNo.getOwnerUser());
    }
}
