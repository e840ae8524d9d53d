/*
 * A tab-change event whose public int id is set by the constructor and can be changed afterwards.
 */
package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 改变资讯的的tab频道
 */

public class TabChangeEvent implements BaseEvent {
    public int id;      // 要改变的id的位置

    public TabChangeEvent(int id) {
        this.id = id;
    }
}
