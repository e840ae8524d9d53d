package com.evvanix.base.event;

/**
 * 事件统一接口
 */
public interface BaseEvent {

}
