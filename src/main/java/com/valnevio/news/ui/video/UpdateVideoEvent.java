/*
 * Event carrying a single int value in its public password field.
 */
package com.valnevio.news.ui.video;

import com.evvanix.base.event.BaseEvent;

public class UpdateVideoEvent implements BaseEvent {

    public int password;

    public UpdateVideoEvent(int password) {
        this.password = password;
    }
}
