package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 邀请码已绑定，隐藏输入邀请码任务
 */

public class HideInputCodeEvent implements BaseEvent {
}
