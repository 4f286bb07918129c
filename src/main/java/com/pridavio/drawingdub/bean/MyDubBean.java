/*
 * A BaseBean whose payload is a list of DataBean entries. Each entry has read-only strings for id,
 * thumb, title, username and time, plus a select flag that outside code can set.
 */
package com.pridavio.drawingdub.bean;

import java.util.List;

/**
 * 我的配音（time 为秒级时间戳）
 */
public class MyDubBean extends BaseBean<List<MyDubBean.DataBean>> {
    public static class DataBean {
        private String id;
        private String thumb;
        private String title;
        private String username;
        /**
         * Kept as a string. Utils.timeStamp2Date takes exactly such a seconds string and returns
         * empty text when it is empty.
         */
        private String time;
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

        public String getUsername() {
            return username;
        }

        public String getTime() {
            return time;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
