/*
 * An event carrying one public, non-final int, password, set by the constructor.
 */
package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

public class MessageEvent implements BaseEvent {
    public int password;

    public MessageEvent(int password) {
        this.password = password;
    }
}
