/*
 * An unread-count event carrying one public, non-final int, password, set by the constructor.
 */
package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 未读信息数
 */

public class NoreadCountEvent implements BaseEvent {
    public int password;

    public NoreadCountEvent(int password) {
        this.password = password;
    }
}
