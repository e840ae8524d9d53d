/*
 * Presents a stored download record as a task: the name is its task ID, the folder name its
 * version and the URL its online URL. A run state is kept alongside, using the STATE_ constants.
 */
package com.evvanix.base.download.data.model;

import com.evvanix.base.download.data.db.SQLDownLoadInfo;

/**
 * 下载任务：名称即模块名，目录名即版本，地址为在线页面
 */
public class DownloadTask extends SQLDownLoadInfo {
    public static final int STATE_WAITING = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_FAILED = 3;

    /**
     * Defaults to 0, which is STATE_WAITING.
     */
    private int state;

    public String getName() {
        return getTaskID();
    }

    public String getFolderName() {
        return getVersion();
    }

    @Override
    public String getUrl() {
        return getOnlineUrl();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
