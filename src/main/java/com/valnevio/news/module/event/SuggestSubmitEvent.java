package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 意见反馈
 */

public class SuggestSubmitEvent implements BaseEvent {
}
