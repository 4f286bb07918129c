/*
 * Small helpers for file names and directory cleanup.
 */
package com.pridavio.drawingdub.tools;

import java.io.File;

public class FileUtils {
    /**
     * 地址最后一段作为文件名
     */
    public static String getFileName(String url) {
        // With no slash, lastIndexOf gives -1, so the whole string is returned; a trailing slash
        // yields empty text.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * 删除目录下的所有文件，目录本身保留
     */
    public static void deleteAllFiles(File dir) {
        File[] files = dir.listFiles();
        // Null when dir is not a directory or cannot be listed.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subdirectories are emptied first, since File.delete fails on a non-empty directory.
            if (file.isDirectory()) {
                deleteAllFiles(file);
            }
            file.delete();
        }
    }
}
