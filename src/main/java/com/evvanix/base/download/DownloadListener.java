/*
 * addTask and deleteTask call onTaskCreated and onTaskDeleted directly, on the caller's thread.
 * The other callbacks arrive through DownloadManager's main-thread Handler, and its
 * reachFileSizeLimit argument is always false.
 */
package com.evvanix.base.download;

import com.evvanix.base.download.data.model.DownloadTask;

/**
 * 下载过程的回调（主线程），以 DownloadTask 表示任务
 */
public interface DownloadListener {
    void onTaskCreated(DownloadTask task);

    void onTaskStarted(DownloadTask task, boolean reachFileSizeLimit);

    void onTaskPaused(DownloadTask task, boolean reachFileSizeLimit);

    void onTaskDeleted(DownloadTask task);

    void onTaskFinished(DownloadTask task);
}
