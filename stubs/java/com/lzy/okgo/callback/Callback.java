// Stand-in for OkGo's callback base (com.lzy.okgo.callback), not served by any registry: turns an OkHttp reply into T.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.io.IOException;

public abstract class Callback<T> {
    /** 在网络线程上把 2xx 回复转换成 T */
    public abstract T convertResponse(okhttp3.Response response) throws IOException;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
