package com.evvanix.base.b;

/**
 * Event type that RegisterActivity's getMessageEvent hook takes; it is an event.BaseEvent.
 */
public interface BaseEvent extends com.evvanix.base.event.BaseEvent {
}
