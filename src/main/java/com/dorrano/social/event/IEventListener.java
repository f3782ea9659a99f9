package com.dorrano.social.event;

/**
 * The listener type of the social EventDispatcher, which calls only performEvent.
 */
public interface IEventListener extends com.dorrano.event.IEventListener {
}
