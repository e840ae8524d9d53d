package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 未读信息
 */

public class NoreadEvent implements BaseEvent {
}
