/*
 * Event with an int type and a boolean open, both set at construction, though the fields stay
 * public and writable.
 */
package com.valnevio.news.bean.my;

import com.evvanix.base.event.BaseEvent;

public class MyCollectEvent implements BaseEvent {

    public int type;

    public boolean open;

    public MyCollectEvent(int type, boolean open) {
        this.type = type;
        this.open = open;
    }
}
