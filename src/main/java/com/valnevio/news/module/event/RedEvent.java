package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 新用户红包已领取
 */

public class RedEvent implements BaseEvent {
}
