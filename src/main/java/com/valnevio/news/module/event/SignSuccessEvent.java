/*
 * Event object that carries the sign-in reward amount as text, exactly as given.
 */
package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 签到成功
 */

public class SignSuccessEvent implements BaseEvent {
    public String money;    // 签到获得的金额

    public SignSuccessEvent(String money) {
        this.money = money;
    }
}
