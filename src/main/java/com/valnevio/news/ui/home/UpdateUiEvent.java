/*
 * An event object implementing BaseEvent that carries a single int field, password.
 */
package com.valnevio.news.ui.home;

import com.evvanix.base.event.BaseEvent;

public class UpdateUiEvent implements BaseEvent {

    public int password;

    public UpdateUiEvent(int password){
        this.password=password;
    }
}
