/*
 * Both methods open the archive with ZipFile and close it in a finally block, whether they return
 * normally or throw.
 */
package com.evvanix.base.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 压缩包的读取与解压
 */
public class ZipUtils {
    /** 压缩包中的条目名 */
    public static List<String> listEntries(String zipPath, boolean withDirs, boolean withFiles) throws IOException {
        List<String> names = new ArrayList<>();
        ZipFile zip = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Directory-ness comes from the entry name ending in "/". Example: withDirs false
                // and withFiles true gives only the file names, in archive order.
                if (entry.isDirectory() ? withDirs : withFiles) {
                    names.add(entry.getName());
                }
            }
        } finally {
            zip.close();
        }
        return names;
    }

    /** 解压到目录 destDir */
    public static void unzip(String zipPath, String destDir) throws IOException {
        ZipFile zip = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    // Directory entries only create folders. Nothing is written for them.
                    out.mkdirs();
                    continue;
                }
                // The parent is created because an archive may list a file without a separate
                // entry for its folder. An existing file at the same path is overwritten, not
                // appended.
                out.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream os = new FileOutputStream(out);
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    os.write(buf, 0, n);
                }
                os.close();
                in.close();
            }
        } finally {
            zip.close();
        }
    }
}
