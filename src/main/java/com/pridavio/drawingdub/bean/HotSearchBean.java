/*
 * A BaseBean whose payload is a list of entries that each hold one title_key string.
 */
package com.pridavio.drawingdub.bean;

import java.util.List;

/**
 * 热门搜索词
 */
public class HotSearchBean extends BaseBean<List<HotSearchBean.DataBean>> {
    public static class DataBean {
        private String title_key;

        public String getTitle_key() {
            return title_key;
        }
    }
}
