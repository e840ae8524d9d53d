/*
 * Event object that carries one boolean flag, set once when it is constructed.
 */
package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 注册成功
 */

public class RegisterSuccessEvent implements BaseEvent {
    public boolean flag;

    public RegisterSuccessEvent(boolean flag) {
        this.flag = flag;
    }
}
