package com.pridavio.drawingdub.bean;

import java.util.List;

/**
 * 热门搜索词
 */
public class HotSearchBean {
    private String error_code;
    private List<DataBean> data;

    public String getError_code() {
        return error_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title_key;

        public String getTitle_key() {
            return title_key;
        }
    }
}
