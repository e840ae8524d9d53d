package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 更新资讯
 */

public class RefreshEvent implements BaseEvent {
}
