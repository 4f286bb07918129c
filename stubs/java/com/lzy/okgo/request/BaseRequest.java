// Stand-in for OkGo's request base (com.lzy.okgo.request), not served by any registry: builds the OkHttp call and posts the result to the main looper.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class BaseRequest<T, R extends BaseRequest<T, R>> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Map<String, String> params = new LinkedHashMap<>();
    private final String url;
    private Object tag;

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    protected abstract Request.Builder build(HttpUrl url);

    /** 系统属性 okgo.base 设置时，请求改发到它的 scheme、host、port，路径和参数不变 */
    public <C> void execute(final Callback<C> callback) {
        // OkGo itself reads no okgo.base system property; only this stub reroutes requests by it.
        HttpUrl httpUrl = HttpUrl.get(url);
        String base = System.getProperty("okgo.base");
        if (base != null) {
            HttpUrl b = HttpUrl.get(base);
            httpUrl = httpUrl.newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build();
        }
        CLIENT.newCall(build(httpUrl).tag(tag).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException is dropped and onError gets only a null body, whereas OkGo's
                // error Response carries the exception.
                MAIN.post(() -> callback.onError(new Response<>(null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    if (!r.isSuccessful()) {
                        onFailure(call, new IOException("HTTP " + r.code()));
                        return;
                    }
                    Response<C> result = new Response<>(callback.convertResponse(r));
                    MAIN.post(() -> callback.onSuccess(result));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
