/*
 * Forwards saves to ImageSaveUtils; its callback type extends that one, so it is accepted there
 * and shows the same toasts.
 */
package com.valnevio.news.ui.utils;

import android.content.Context;

/**
 * Another name of {@link ImageSaveUtils}.
 */
public class ImageSaver {

    public static void saveImage(String url, Context context, ImageSaveCallback callback) {
        ImageSaveUtils.saveImage(url, context, callback);
    }

    public static class ImageSaveCallback extends ImageSaveUtils.ImageSaveCallback {
    }
}
