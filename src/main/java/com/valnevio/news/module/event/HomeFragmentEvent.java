/*
 * Event object that carries an int id, set once when it is constructed.
 */
package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 切换到首页
 */

public class HomeFragmentEvent implements BaseEvent {
    public int id;

    public HomeFragmentEvent(int id) {
        this.id = id;
    }
}
