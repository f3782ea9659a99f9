/*
 * Checks that two actions queued together go to a LocalGateway as a single messaging request, and
 * that each part of the batched reply reaches only its own action. GainAction replaces its success
 * and fail listeners with Keeper objects that store the ActionEvent they receive. Every Keeper
 * also counts down the shared latch in postPerformEvent, so the latch of 2 opens once both actions
 * have had an answer, whether success or failure. queueBoth executes both actions while holding
 * the ActionManager instance's lock, then waits for both answers. The tests then read the recorded
 * request body and the stored events.
 */
package com.dorrano.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrano.core.Config;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.LocalGateway;
import com.dorrano.users.actions.Action;
import com.dorrano.users.actions.ActionEvent;
import com.dorrano.users.actions.ActionManager;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagingManagerTest {
    private LocalGateway gateway;
    /**
     * Set to 2 because each test queues exactly two actions, and each counts down once when it is
     * answered.
     */
    private final CountDownLatch answered = new CountDownLatch(2);

    /** Keeps the event its success or fail listener got, as the game's actions do. */
    class GainAction extends Action {
        /**
         * Only one of these two fields is set per action, depending on which Keeper got the event.
         */
        ActionEvent succeeded;
        ActionEvent failed;

        GainAction(String params) {
            super(new AsObject(params), null, null);
            // The constructor replaces the listeners passed to super (both null) with Keepers that
            // record the result.
            _onSuccess = new Keeper(true);
            _onFail = new Keeper(false);
        }

        class Keeper implements IEventListener {
            final boolean success;

            Keeper(boolean success) {
                this.success = success;
            }

            public void prePerformEvent(DorraNoEvent e) {
            }

            public void performEvent(DorraNoEvent e) {
                if (success) {
                    // The cast assumes the action system hands listeners an ActionEvent, whose
                    // getData and getMessage the tests read.
                    succeeded = (ActionEvent) e;
                } else {
                    failed = (ActionEvent) e;
                }
            }

            public void postPerformEvent(DorraNoEvent e) {
                // Both Keepers count down here, so a success and a failure count equally toward
                // the latch.
                answered.countDown();
            }
        }
    }

    /**
     * A separate subclass gives the second message a different name in the request; the body shows
     * "LoseAction" next to "GainAction".
     */
    class LoseAction extends GainAction {
        LoseAction(String params) {
            super(params);
        }
    }

    @Before
    public void setUp() throws Exception {
        gateway = new LocalGateway();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    private void queueBoth(GainAction first, GainAction second) throws Exception {
        // Both executes run while this lock is held, which the single-request assertion in the
        // first test relies on.
        synchronized (ActionManager.instance()) {
            first.execute();
            second.execute();
        }
        // The 30-second bound turns a lost answer into a test failure instead of a hang.
        assertTrue(answered.await(30, TimeUnit.SECONDS));
    }

    @Test
    public void twoActionsGoInOneBatchEachToItsOwnListener() throws Exception {
        // The outer code 200 wraps one result per message, in queue order: a success with gold 5,
        // then a 500 failure.
        gateway.reply = "{\"code\":200,\"message\":\"ok\",\"data\":["
                + "{\"code\":200,\"message\":\"ok\",\"data\":{\"gold\":5}},"
                + "{\"code\":500,\"message\":\"not enough gold\",\"data\":null}]}";
        GainAction gain = new GainAction("{gold:5}");
        LoseAction lose = new LoseAction("{gold:9}");
        queueBoth(gain, lose);

        assertEquals(1, gateway.requests.get());
        // The body the gateway received is parsed back, so the command name and each message's
        // name and params can be checked.
        AsObject request = (AsObject) AsObject.parseJSON(gateway.body);
        assertEquals(Config.MESSAGING_SERVICE, request.getProperty("command"));
        List messages = (List) ((AsObject) ((AsObject) request.getProperty("params")).getProperty("data"))
                .getProperty("messages");
        assertEquals("GainAction", ((AsObject) messages.get(0)).getProperty("name"));
        assertEquals("LoseAction", ((AsObject) messages.get(1)).getProperty("name"));
        // The relaxed params text "{gold:9}" comes back as an AsObject holding the number 9.
        assertEquals(9, ((AsObject) ((AsObject) messages.get(1)).getProperty("params")).getProperty("gold"));
        assertEquals(5, ((AsObject) gain.succeeded.getData()).getProperty("gold"));
        assertEquals(null, gain.failed);
        assertEquals("not enough gold", lose.failed.getMessage());
        assertEquals(null, lose.succeeded);
    }

    @Test
    public void droppedConnectionFailsEveryQueuedAction() throws Exception {
        // A null reply stands for a connection that gives no answer, so every queued action must
        // fail.
        gateway.reply = null;
        GainAction gain = new GainAction("{gold:5}");
        LoseAction lose = new LoseAction("{gold:9}");
        queueBoth(gain, lose);

        for (GainAction action : List.of(gain, lose)) {
            assertEquals(null, action.succeeded);
            // Each failure carries a non-empty message, even though the gateway sent no text.
            assertTrue(action.failed.getMessage().length() > 0);
        }
    }
}
