/*
 * Pins down the dispatch order of the core EventDispatcher and of the social one. Listeners write
 * every phase call into the shared calls list, so one assertion per test checks both which
 * listeners ran and in what order. The core dispatcher is expected to run pre for every listener
 * of the type, then perform for all of them, then post for all of them. It skips listeners of
 * other types and sets itself as the event's target.
 */
package com.dorrano.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventDispatcherTest {

    /**
     * JUnit creates a new test instance for each test method, so every test starts with an empty
     * list.
     */
    private final List<String> calls = new ArrayList<String>();

    private class Recorder implements IEventListener {
        final String name;
        boolean removeOnPerform;

        Recorder(String name) {
            this.name = name;
        }

        public void prePerformEvent(DorraNoEvent event) {
            calls.add(name + ".pre");
        }

        public void performEvent(DorraNoEvent event) {
            calls.add(name + ".perform");
            // The listener removes itself from the dispatcher that is calling it, which tests
            // removal in the middle of a dispatch.
            if (removeOnPerform) {
                event.getTarget().removeEventListener(event.getType(), this);
            }
        }

        public void postPerformEvent(DorraNoEvent event) {
            calls.add(name + ".post");
        }
    }

    @Test
    public void eachPhaseReachesEveryListenerBeforeTheNext() {
        EventDispatcher dispatcher = new EventDispatcher();
        dispatcher.addEventListener(DorraNoEvent.ENGINE_INITED, new Recorder("a"));
        dispatcher.addEventListener(DorraNoEvent.ENGINE_INITED, new Recorder("b"));
        dispatcher.addEventListener(DorraNoEvent.RESOURCE_LOADED, new Recorder("other"));
        DorraNoEvent event = new DorraNoEvent(DorraNoEvent.ENGINE_INITED, null);
        dispatcher.dispatchEvent(event);
        // a and b run in the order they were added; other is registered for RESOURCE_LOADED and
        // never appears.
        assertEquals("[a.pre, b.pre, a.perform, b.perform, a.post, b.post]", calls.toString());
        assertSame(dispatcher, event.getTarget());
    }

    @Test
    public void aListenerRemovedDuringDispatchFinishesThatEventOnly() {
        EventDispatcher dispatcher = new EventDispatcher();
        Recorder once = new Recorder("once");
        once.removeOnPerform = true;
        dispatcher.addEventListener(DorraNoEvent.ITEMS_LOADED, once);
        dispatcher.addEventListener(DorraNoEvent.ITEMS_LOADED, new Recorder("b"));
        dispatcher.dispatchEvent(new DorraNoEvent(DorraNoEvent.ITEMS_LOADED, null));
        dispatcher.dispatchEvent(new DorraNoEvent(DorraNoEvent.ITEMS_LOADED, null));
        // In the first dispatch, once still gets its post phase after removing itself, so the
        // listener set of a dispatch is expected to be fixed when the dispatch starts; the second
        // dispatch reaches b alone.
        assertEquals("[once.pre, b.pre, once.perform, b.perform, once.post, b.post, b.pre, b.perform, b.post]",
                calls.toString());
    }

    @Test
    public void removingADuplicateLeavesTheOtherCopy() {
        EventDispatcher dispatcher = new EventDispatcher();
        Recorder twice = new Recorder("t");
        dispatcher.addEventListener(DorraNoEvent.SERVICE_STATUS_READY, twice);
        dispatcher.addEventListener(DorraNoEvent.SERVICE_STATUS_READY, twice);
        // Adding the same listener twice stores it twice, and one removal drops one copy, so it
        // still runs once.
        dispatcher.removeEventListener(DorraNoEvent.SERVICE_STATUS_READY, twice);
        dispatcher.dispatchEvent(new DorraNoEvent(DorraNoEvent.SERVICE_STATUS_READY, null));
        assertEquals("[t.pre, t.perform, t.post]", calls.toString());
    }

    @Test
    public void theSocialDispatcherCallsPerformOnlyAndIsTheTarget() {
        com.dorrano.social.event.EventDispatcher social = new com.dorrano.social.event.EventDispatcher();
        final List<Object> targets = new ArrayList<Object>();
        social.addEventListener(DorraNoEvent.GLUE_TO_SDK, new com.dorrano.social.event.IEventListener() {
            public void prePerformEvent(DorraNoEvent event) {
                calls.add("pre");
            }

            public void performEvent(DorraNoEvent event) {
                targets.add(event.getTarget());
                calls.add(String.valueOf(event.getData()));
            }

            public void postPerformEvent(DorraNoEvent event) {
                calls.add("post");
            }
        });
        DorraNoEvent event = new DorraNoEvent(DorraNoEvent.GLUE_TO_SDK, null);
        event.setData("feed");
        social.dispatchEvent(event);
        // The social dispatcher calls perform only, so no pre or post entries appear, and the data
        // set on the event is passed through unchanged.
        assertEquals("[feed]", calls.toString());
        assertSame(social, targets.get(0));
    }
}
