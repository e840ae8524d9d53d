package com.valnevio.news.module.event;

import com.evvanix.base.event.BaseEvent;

/**
 * 面对面分享
 */

public class FaceToFaceEvent implements BaseEvent {
}
