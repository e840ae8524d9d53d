/*
 * Event object that carries one boolean flag choosing the home status bar style.
 */
package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 状态栏样式（flag 为 false 时首页用沉浸式）
 */

public class StatusEvent implements BaseEvent {
    public boolean flag;

    public StatusEvent(boolean flag) {
        this.flag = flag;
    }
}
