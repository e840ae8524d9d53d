/*
 * Computed fresh on each call from the external storage directory. DownloadManager.addTask places
 * each zip directly under it.
 */
package com.evvanix.base.download.data;

import android.os.Environment;

/**
 * H5 模块的下载目录：压缩包放在根目录，每个模块解压到 根目录/模块名
 */
public class DownloadPath {
    public static String getRootDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/news/h5";
    }
}
