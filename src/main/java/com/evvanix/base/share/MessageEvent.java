/*
 * Event carrying one int, stored in password from the constructor's type argument.
 */
package com.evvanix.base.share;

import com.evvanix.base.event.BaseEvent;

public class MessageEvent implements BaseEvent{

    public int password;

    public MessageEvent(int type) {
        this.password = type;
    }
}
