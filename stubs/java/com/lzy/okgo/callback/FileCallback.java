// Stand-in for OkGo's FileCallback (com.lzy.okgo.callback), not served by any registry: saves the reply body to destDir/fileName.
package com.lzy.okgo.callback;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;

public abstract class FileCallback extends Callback<File> {
    private final String destDir;
    private final String fileName;

    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws IOException {
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(response.body().source());
        }
        return file;
    }
}
