package com.valnevio.news.ui.utils;

import android.graphics.Bitmap;

import java.io.File;

public interface ImageDownLoadCallBack {

    /**
     * 下载成功
     */
    void onDownLoadSuccess(Bitmap bitmap);

    /**
     * Counterpart of the Bitmap callback, for results delivered as a File instead of a decoded
     * image.
     */
    void onDownLoadSuccess(File file);

    /**
     * 下载失败
     */
    void onDownLoadFailed();

}
