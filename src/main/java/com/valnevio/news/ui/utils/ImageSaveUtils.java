/*
 * Downloads a picture from a URL on a new background thread and decodes it. It writes the picture
 * as a JPEG into a "news" folder under the shared pictures directory and asks the media scanner to
 * index it. The outcome is posted to the main thread, where the callback gets either the saved
 * file or the failure call. Before the thread starts, the callback's context is replaced with the
 * application context, which its default methods use for their toasts.
 */
package com.valnevio.news.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.evvanix.base.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Saves a picture from the net (a share poster) into the phone's pictures, off the main thread;
 * the callback hears the result on the main thread.
 */
public class ImageSaveUtils {

    /**
     * Main-looper handler shared by every save; posting through it makes each callback run on the
     * UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void saveImage(final String url, Context context, final ImageSaveCallback callback) {
        final Context app = context.getApplicationContext();
        // Overwrites the callback's context, so the toasts use the application context rather than
        // the caller's screen.
        callback.context = app;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;
                try {
                    InputStream in = new URL(url).openStream();
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        // Closed in finally, so the network stream is released even when decoding
                        // throws.
                        in.close();
                    }
                    // Data that does not decode to a bitmap leaves file null, which ends in
                    // onDownLoadFailed.
                    if (bitmap != null) {
                        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "news");
                        dir.mkdirs();
                        // The millisecond timestamp gives each save its own name, so repeated
                        // saves do not overwrite one another.
                        file = new File(dir, "poster_" + System.currentTimeMillis() + ".jpg");
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        } finally {
                            out.close();
                        }
                        // Lets the gallery list the new file; no completion listener is given, so
                        // nothing waits for the scan.
                        MediaScannerConnection.scanFile(app, new String[]{file.getAbsolutePath()}, null, null);
                    }
                } catch (Exception e) {
                    // Any exception from the network, the storage or the stream is reported as a
                    // failure by clearing file.
                    file = null;
                }
                final File saved = file;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (saved != null) {
                            callback.onDownLoadSuccess(saved);
                        } else {
                            callback.onDownLoadFailed();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Tells the user how the save ended.
     */
    public static class ImageSaveCallback implements ImageDownLoadCallBack {

        Context context;

        @Override
        public void onDownLoadSuccess(Bitmap bitmap) {
        }

        @Override
        public void onDownLoadSuccess(File file) {
            ToastUtils.show(context, "图片已保存到相册");
        }

        @Override
        public void onDownLoadFailed() {
            ToastUtils.show(context, "图片保存失败");
        }
    }
}
