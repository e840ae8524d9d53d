/*
 * A page-update event carrying one public, non-final int, password, set by the constructor.
 */
package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 更新页面
 */

public class UpdateUiEvent implements BaseEvent {
    public int password;

    public UpdateUiEvent(int password) {
        this.password = password;
    }
}
