/*
 * Same as FileUtils.createDir: true if dir is already a directory or mkdirs succeeds.
 */
package com.evvanix.base.download;

import java.io.File;

/**
 * 同 FileUtils.createDir
 */
public class DirUtils {
    public static boolean makeDirs(File dir) {
        return FileUtils.createDir(dir);
    }
}
