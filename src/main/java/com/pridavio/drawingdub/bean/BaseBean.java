/*
 * Read-only generic wrapper with no setters; each subclass fixes T to the shape of data, as
 * CollectBean does with a list.
 */
package com.pridavio.drawingdub.bean;

/**
 * 接口回复的共同部分：error_code（"200" 为成功）、zhuang_tai（状态文字）、data
 */
public class BaseBean<T> {
    private String error_code;
    private String zhuang_tai;
    private T data;

    public String getError_code() {
        return error_code;
    }

    public String getZhuang_tai() {
        return zhuang_tai;
    }

    public T getData() {
        return data;
    }
}
