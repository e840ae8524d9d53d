/*
 * Adapts the banner's ImageLoader hook to Glide, loading each page's image from path into the
 * given view.
 */
package com.valnevio.news.ui.task;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.valnevio.news.banner.Banner;
import com.valnevio.news.banner.loader.ImageLoader;
import com.valnevio.news.ui.utils.ResizableImageView;

/**
 * Loads banner pages with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    private transient Banner banner;

    public GlideImageLoader(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void displayImage(Context context, Object path, ResizableImageView imageView) {
        // path goes straight to Glide's load, so any model Glide accepts can be used.
        Glide.with(context).load(path).into(imageView);
    }
}
