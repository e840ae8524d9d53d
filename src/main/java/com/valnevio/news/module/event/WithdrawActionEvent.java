package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 提现申请成功
 */

public class WithdrawActionEvent implements BaseEvent {
}
