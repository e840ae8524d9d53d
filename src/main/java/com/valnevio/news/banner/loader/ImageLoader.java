/*
 * Base image loader that always creates ResizableImageView instances, so subclasses only need to
 * implement displayImage.
 */
package com.valnevio.news.banner.loader;

import android.content.Context;

import com.valnevio.news.ui.utils.ResizableImageView;

/**
 * 图片加载类
 */
public abstract class ImageLoader implements ImageLoaderInterface<ResizableImageView> {

    @Override
    public ResizableImageView createImageView(Context context) {
        return new ResizableImageView(context);
    }
}
