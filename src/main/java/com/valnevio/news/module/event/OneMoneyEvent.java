package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 一次性提现成功
 */

public class OneMoneyEvent implements BaseEvent {
}
