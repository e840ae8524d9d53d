/*
 * Recursive helpers over the download directory that rely on File.listFiles returning null for
 * anything that is not a readable directory.
 */
package com.evvanix.base.download;

import java.io.File;

/**
 * 下载目录的文件操作
 */
public class FileUtils {
    /** 删除文件或整个目录 */
    public static void deleteFile(File file) {
        // Null for plain files, which ends the recursion. Children go first because a directory
        // must be empty before File.delete can remove it. Failed deletions are not reported.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** 目录下（含子目录）的文件数 */
    public static int countFiles(File dir) {
        int count = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Only files are counted, not the directories themselves. Example: a.txt plus
                // sub/b.txt gives 2.
                count += child.isDirectory() ? countFiles(child) : 1;
            }
        }
        return count;
    }

    /** 目录存在或创建成功时返回 true */
    public static boolean createDir(File dir) {
        // isDirectory is checked first because mkdirs returns false for a directory that already
        // exists. A path naming an existing file gives false.
        return dir.isDirectory() || dir.mkdirs();
    }
}
