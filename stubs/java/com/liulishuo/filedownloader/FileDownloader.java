// Stand-in for FileDownloader (com.liulishuo.filedownloader): the served library downloads in a bound Service that Robolectric never binds, so it cannot run here; this one downloads on a plain thread.
package com.liulishuo.filedownloader;

import android.content.Context;

public class FileDownloader {
    private static final FileDownloader IMPL = new FileDownloader();

    /** 没有下载服务要连接，所以无需准备 */
    public static void setup(Context context) {
    }

    public static FileDownloader getImpl() {
        return IMPL;
    }

    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(url);
    }
}
