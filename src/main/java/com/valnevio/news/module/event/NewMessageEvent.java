package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 收到新消息
 */

public class NewMessageEvent implements BaseEvent {
}
