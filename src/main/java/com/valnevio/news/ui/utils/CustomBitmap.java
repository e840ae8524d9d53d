package com.valnevio.news.ui.utils;

import android.graphics.Bitmap;

/**
 * Pairs a bitmap with the absolute path of its file. Both fields start as null and are set by the
 * caller.
 */
public class CustomBitmap {

    public Bitmap bitmap;
    public String fileAbsolutePath;

}
