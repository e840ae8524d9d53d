package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 退出
 */

public class ExitEvent implements BaseEvent {
}
