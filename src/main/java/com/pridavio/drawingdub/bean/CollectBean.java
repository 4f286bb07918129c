package com.pridavio.drawingdub.bean;

import java.util.List;

/**
 * 我的收藏
 */
public class CollectBean {
    private String error_code;
    private String zhuang_tai;
    private List<DataBean> data;

    public String getError_code() {
        return error_code;
    }

    public String getZhuang_tai() {
        return zhuang_tai;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String thumb;
        private String title;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
