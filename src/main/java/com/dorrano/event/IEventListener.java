package com.dorrano.event;

/**
 * EventDispatcher calls the three phases in order: prePerformEvent on every matching listener,
 * then performEvent on each, then postPerformEvent on each.
 */
public interface IEventListener {
    void prePerformEvent(DorraNoEvent event);

    void performEvent(DorraNoEvent event);

    void postPerformEvent(DorraNoEvent event);
}
