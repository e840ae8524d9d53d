/*
 * An event with three public ints. The constructor takes position, type and password in that
 * order, which differs from the field order.
 */
package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 更新提现方式
 */

public class IsCheakEvent implements BaseEvent {
    public int password;
    public int type; // 默认 1  微信  2支付宝 3 家庭信息
    public int position; // 默认价格的默认位置

    public IsCheakEvent(int position, int type, int password) {
        this.password = password;
        this.type = type;
        this.position = position;
    }
}
