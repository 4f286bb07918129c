// Stand-in for OkGo's PostRequest (com.lzy.okgo.request), not served by any registry: a form body, multipart once a File is added.
package com.lzy.okgo.request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> extends BaseRequest<T, PostRequest<T>> {
    private final Map<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    @Override
    protected Request.Builder build(HttpUrl url) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder b = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                b.add(e.getKey(), e.getValue());
            }
            body = b.build();
        } else {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                b.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : files.entrySet()) {
                // Every file is sent as application/octet-stream, while OkGo guesses each file's
                // media type from its name.
                b.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(MediaType.get("application/octet-stream"), e.getValue()));
            }
            body = b.build();
        }
        return new Request.Builder().url(url).post(body);
    }
}
