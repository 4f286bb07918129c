// Stand-in for FileDownloader's BaseDownloadTask (com.liulishuo.filedownloader), not runnable under Robolectric: one download through OkHttp to a path.
package com.liulishuo.filedownloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseDownloadTask {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final long PROGRESS_MS = 100;

    private final String url;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String path;
    private FileDownloadListener listener;
    private volatile int soFarBytes;
    private volatile int totalBytes;

    BaseDownloadTask(String url) {
        this.url = url;
    }

    public BaseDownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public BaseDownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** 后台线程下载到 path，回调都在主线程；返回由地址和路径得出的任务 id */
    public int start() {
        main.post(() -> listener.pending(this, 0, 0));
        new Thread(this::download).start();
        return (url + path).hashCode();
    }

    private void download() {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            totalBytes = (int) response.body().contentLength();
            File file = new File(path);
            file.getParentFile().mkdirs();
            byte[] buffer = new byte[8192];
            long last = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    soFarBytes += n;
                    long now = System.currentTimeMillis();
                    if (now - last >= PROGRESS_MS) {
                        last = now;
                        int soFar = soFarBytes;
                        main.post(() -> listener.progress(this, soFar, totalBytes));
                    }
                }
            }
            if (totalBytes < 0) {
                totalBytes = soFarBytes;
            }
            // In this stub, blockComplete runs on the main thread just before completed;
            // FileDownloader itself calls blockComplete on its download thread.
            main.post(() -> {
                listener.blockComplete(this);
                listener.completed(this);
            });
        } catch (IOException | RuntimeException e) {
            main.post(() -> listener.error(this, e));
        }
    }

    public String getPath() {
        return path;
    }

    public int getSmallFileSoFarBytes() {
        return soFarBytes;
    }

    public int getSmallFileTotalBytes() {
        return totalBytes;
    }
}
