package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 登录
 */

public class LoginEvent implements BaseEvent {
}
