package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 新手福利 问卷调查
 */

public class QuestionEvent implements BaseEvent {
}
