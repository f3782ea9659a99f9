/*
 * Sends an EchoService through ServiceManager to a LocalGateway, then checks which listener
 * received the reply and what went over the wire. Each send creates a new one-count latch that the
 * Recorder's post phase counts down. The test therefore waits until the reply has passed all three
 * phases of whichever listener it reached. Config values and the zip switch are static, so
 * tearDown resets them for later tests.
 */
package com.dorrano.tasks.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorrano.core.Config;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.tasks.net.LocalGateway;
import com.dorrano.tasks.net.Remoting;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    private LocalGateway gateway;

    /**
     * Replaced on each send and shared by both recorders, so whichever one gets the post phase
     * releases the waiting test.
     */
    private CountDownLatch done;

    /** Notes each phase it gets, with the event, and counts done down after the last. */
    class Recorder implements IEventListener {
        final List<String> phases = new ArrayList<>();
        DorraNoEvent event;

        public void prePerformEvent(DorraNoEvent e) {
            phases.add("pre");
        }

        public void performEvent(DorraNoEvent e) {
            phases.add("perform");
            event = e;
        }

        public void postPerformEvent(DorraNoEvent e) {
            phases.add("post");
            done.countDown();
        }
    }

    static class EchoService extends Service {
        EchoService(String username, IEventListener ok, IEventListener fail) {
            // The command and the nested data object set here are what the gateway later finds in
            // the request body.
            super(CUSTOM_SERVICE, ok, fail, Remoting.RemotingMethod.POST);
            command = "service.test.echo";
            AsObject data = new AsObject();
            data.setProperty("username", username);
            params.setProperty("data", data);
        }
    }

    @Before
    public void setUp() throws Exception {
        gateway = new LocalGateway();
    }

    @After
    public void tearDown() {
        gateway.stop();
        Remoting.zipRemotingContent = true;
        Config.setConfig("X-Online-Host", null);
        Config.setConfig("extraParams", null);
    }

    private Recorder send(Recorder ok, Recorder fail) throws Exception {
        done = new CountDownLatch(1);
        ServiceManager.instance().send(new EchoService("ann", ok, fail));
        // Waits up to 20 seconds for a post phase and fails the test if none comes.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // The recorder whose perform phase stored an event is the one the reply reached.
        return ok.event != null ? ok : fail;
    }

    @Test
    public void replyReachesSuccessListenerInAllPhasesWithItsData() throws Exception {
        gateway.reply = "{\"code\":200,\"message\":\"ok\",\"data\":{\"uid\":\"u1\",\"level\":3}}";
        // X-Online-Host is expected to arrive as a request header, and extraParams as the URL
        // query.
        Config.setConfig("X-Online-Host", "game.example");
        Config.setConfig("extraParams", "sid=s1");
        Recorder ok = new Recorder();
        Recorder fail = new Recorder();
        assertSame(ok, send(ok, fail));

        assertEquals(List.of("pre", "perform", "post"), ok.phases);
        // The event's target is the Remoting task, whose response holds the parsed reply data.
        AsObject data = (AsObject) ((Remoting) ok.event.getTarget()).response.getData();
        assertEquals("u1", data.getProperty("uid"));
        // The expected 3 is boxed for the comparison, so level must come back as an Integer.
        assertEquals(3, data.getProperty("level"));
        AsObject request = (AsObject) AsObject.parseJSON(gateway.body);
        assertEquals("service.test.echo", request.getProperty("command"));
        AsObject sent = (AsObject) ((AsObject) request.getProperty("params")).getProperty("data");
        assertEquals("ann", sent.getProperty("username"));
        assertEquals("game.example", gateway.onlineHost);
        assertEquals("sid=s1", gateway.query);
    }

    @Test
    public void replyNot200ReachesFailListenerWithItsCode() throws Exception {
        gateway.reply = "{\"code\":502,\"message\":\"no account\",\"data\":null}";
        Recorder ok = new Recorder();
        Recorder fail = new Recorder();
        assertSame(fail, send(ok, fail));

        assertEquals(502, ((Remoting) fail.event.getTarget()).response.getCode());
        // The reply's message reaches the fail event as TaskEvent.message.
        assertEquals("no account", ((TaskEvent) fail.event).message);
        // The success recorder received no phase at all.
        assertTrue(ok.phases.isEmpty());
    }

    @Test
    public void bodyIsGzippedOnlyWhileZipRemotingContent() throws Exception {
        gateway.reply = "{\"code\":200,\"message\":\"ok\",\"data\":{}}";
        // Runs with zipping on first and then off; the gateway's fields are overwritten by each
        // request.
        for (boolean zip : new boolean[] {true, false}) {
            Remoting.zipRemotingContent = zip;
            Recorder ok = new Recorder();
            assertSame(ok, send(ok, new Recorder()));
            // With zipping off, no Content-Encoding header is sent, and the body still parses to
            // the same command.
            assertEquals(zip ? "gzip" : null, gateway.contentEncoding);
            assertEquals("service.test.echo", ((AsObject) AsObject.parseJSON(gateway.body)).getProperty("command"));
        }
    }
}
