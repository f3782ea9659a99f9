/*
 * Lets a test wait, from any thread, for a given number of events and then read the last one.
 */
package com.dorrano;

import com.dorrano.event.DorraNoEvent;
import com.dorrano.event.IEventListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Keeps the last event it performs and counts down once per event. */
public class EventLatch implements IEventListener {
    private final CountDownLatch latch;
    /**
     * Volatile so that the awaiting thread sees the event set on the thread that performed it.
     */
    public volatile DorraNoEvent event;

    public EventLatch() {
        this(1);
    }

    public EventLatch(int count) {
        latch = new CountDownLatch(count);
    }

    public boolean await() throws InterruptedException {
        // Returns false if the count has not reached zero within 20 seconds.
        return latch.await(20, TimeUnit.SECONDS);
    }

    public boolean fired() {
        return latch.getCount() == 0;
    }

    public void prePerformEvent(DorraNoEvent e) {
    }

    public void performEvent(DorraNoEvent e) {
        event = e;
        latch.countDown();
    }

    public void postPerformEvent(DorraNoEvent e) {
    }
}
