/*
 * Reply bean whose data is a list of collected items; each item carries id, thumb and title plus a
 * select flag.
 */
package com.pridavio.drawingdub.bean;

import java.util.List;

/**
 * 我的收藏
 */
public class CollectBean extends BaseBean<List<CollectBean.DataBean>> {
    public static class DataBean {
        private String id;
        private String thumb;
        private String title;
        /**
         * select is the only field with a setter, and it defaults to false.
         */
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
