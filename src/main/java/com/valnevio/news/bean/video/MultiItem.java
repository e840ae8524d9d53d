/*
 * Base entry for a multi-layout list. It defines type codes 1 and 2, while getItemType returns 0
 * unless a subclass overrides it.
 */
package com.valnevio.news.bean.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 多布局基类
 */
public class MultiItem implements MultiItemEntity {
    public static final int VIDEO_STAND = 0x01;
    public static final int VIDEO_BAI = 0x02;

    @Override
    public int getItemType() {
        return 0;
    }
}
