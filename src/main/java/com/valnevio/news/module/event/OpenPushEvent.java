package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 打开推送显示
 */

public class OpenPushEvent implements BaseEvent {
}
