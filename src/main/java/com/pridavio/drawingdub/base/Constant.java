/*
 * Holds three absolute directory paths under the app-specific external files directory. Each ends
 * in "/" so a file name can be appended directly. All three are null until init runs from
 * App.onCreate.
 */
package com.pridavio.drawingdub.base;

import android.content.Context;

import java.io.File;

/**
 * 文件目录（应用存储下，以 "/" 结尾），App 启动时创建
 */
public class Constant {
    //下载的台词和配音视频
    public static String CACH_VIDEO_PATH;
    //录音
    public static String CREATE_RECORD_PATH;
    //合成后的配音视频
    public static String CREATE_DUB_PATH;

    public static void init(Context context) {
        File root = context.getExternalFilesDir(null);
        CACH_VIDEO_PATH = mkdir(root, "cache");
        CREATE_RECORD_PATH = mkdir(root, "record");
        CREATE_DUB_PATH = mkdir(root, "dub");
    }

    /**
     * mkdirs creates the folder and any missing parents; the name "record" gives the root's path
     * followed by "/record/".
     */
    private static String mkdir(File root, String name) {
        File dir = new File(root, name);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
