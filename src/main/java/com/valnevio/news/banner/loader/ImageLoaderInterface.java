/*
 * Contract for banner image loaders: createImageView builds the view, and displayImage fills it
 * from a path of any type.
 */
package com.valnevio.news.banner.loader;

import android.content.Context;

import com.valnevio.news.ui.utils.ResizableImageView;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends ResizableImageView> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
