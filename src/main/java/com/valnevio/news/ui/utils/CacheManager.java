/*
 * Singleton that measures and empties the app's internal and external cache folders by walking
 * them recursively. getCacheSize adds up file lengths through sizeOf, and clearCache deletes every
 * entry through clear.
 */
package com.valnevio.news.ui.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache on the settings screen: the size of its cache folders (pictures, pages) and
 * emptying them.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Size of the internal and external cache folders, e.g. "1.25MB".
     */
    public String getCacheSize(Context context) {
        // getExternalCacheDir can be null without external storage; sizeOf counts that as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // 1,310,720 bytes gives "1.25MB"; Locale.US keeps the decimal point a dot.
        return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
    }

    /**
     * Deletes what the cache folders hold; the folders stay.
     */
    public void clearCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles is null for an unreadable folder, which then counts as empty.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void clear(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied before their folder is deleted, since a folder with content
                // cannot be deleted; a failed delete is ignored and the entry stays.
                clear(child);
                child.delete();
            }
        }
    }
}
