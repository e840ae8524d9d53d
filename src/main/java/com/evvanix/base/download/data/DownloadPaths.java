/*
 * Delegates to DownloadPath.getRootDir, so both always give the same path.
 */
package com.evvanix.base.download.data;

/**
 * 同 DownloadPath
 */
public class DownloadPaths {
    public static String getRootDir() {
        return DownloadPath.getRootDir();
    }
}
