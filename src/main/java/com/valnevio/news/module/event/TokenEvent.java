package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 登录已失效
 */

public class TokenEvent implements BaseEvent {
}
