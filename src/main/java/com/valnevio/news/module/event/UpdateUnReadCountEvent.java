package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 未读消息数已更新
 */

public class UpdateUnReadCountEvent implements BaseEvent {
}
