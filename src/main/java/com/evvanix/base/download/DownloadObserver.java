/*
 * Per-record callbacks that DownloadManager posts to the main thread. onProgress arrives once,
 * with true, just before onSuccess.
 */
package com.evvanix.base.download;

import com.evvanix.base.download.data.db.SQLDownLoadInfo;

/**
 * 下载过程的回调（主线程）
 */
public interface DownloadObserver {
    void onStart(SQLDownLoadInfo info);

    void onProgress(SQLDownLoadInfo info, boolean flag);

    void onStop(SQLDownLoadInfo info, boolean flag);

    void onError(SQLDownLoadInfo info);

    void onSuccess(SQLDownLoadInfo info);
}
