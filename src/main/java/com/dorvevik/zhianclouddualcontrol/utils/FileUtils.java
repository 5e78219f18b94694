/*
 * Small helpers for directory paths on the local filesystem: an existence check, a parent path cut
 * from the string, and creation with parents.
 */
package com.dorvevik.zhianclouddualcontrol.utils;

import java.io.File;

/**
 * 文件夹工具
 */
public class FileUtils {
    public static boolean isFolderExist(String dir) {
        File file = new File(dir);
        return file.exists() && file.isDirectory();
    }

    /**
     * Everything before the last "/", so "/a/b/" gives "/a/b" and a bare name gives "".
     */
    public static String getFolderName(String path) {
        int index = path.lastIndexOf(File.separator);
        return index == -1 ? "" : path.substring(0, index);
    }

    /**
     * Creates dir with any missing parents; true when it exists afterwards.
     */
    public static boolean makeFolder(String dir) {
        File file = new File(dir);
        // mkdirs returns false when the folder already exists, so isDirectory turns that case into
        // true.
        return file.mkdirs() || file.isDirectory();
    }
}
