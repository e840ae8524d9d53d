/*
 * Event carrying one boolean, set by the constructor and read from the public field.
 */
package com.valnevio.news.bean.my;

import com.evvanix.base.event.BaseEvent;

public class CloseMyCollectEvent implements BaseEvent {
    public boolean flag;

    public CloseMyCollectEvent(boolean flag) {
        this.flag = flag;
    }
}
