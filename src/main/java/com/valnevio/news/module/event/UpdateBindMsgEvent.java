package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 绑定手机或微信后刷新绑定信息
 */
public class UpdateBindMsgEvent implements BaseEvent {
}
