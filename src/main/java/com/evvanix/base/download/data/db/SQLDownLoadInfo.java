/*
 * A plain holder for one download_info row. DownloadManager.read fills every field from a cursor,
 * and download changes fileSize, downloadSize and finished on its worker thread before writing
 * them back to the row.
 */
package com.evvanix.base.download.data.db;

/**
 * 一个下载任务在数据库中的记录
 */
public class SQLDownLoadInfo {
    private String taskID;
    private String url;
    private String fileName;
    private String filePath;
    private String version;
    private String onlineUrl;
    /**
     * Set at download start to the resume offset plus the response's content length. When that
     * length is unknown, it can end up below downloadSize.
     */
    private long fileSize;
    /**
     * In the database this stays 0 until the download finishes. It is then set to the total bytes
     * on disk.
     */
    private long downloadSize;
    /**
     * Compared with "true" using equals, so any other value, including null, counts as not
     * finished.
     */
    private String finished = "false";

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    /** "true" 表示已下载完成 */
    public String getFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }
}
