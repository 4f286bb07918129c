/*
 * Describes a reply whose BaseBean payload is a list of DataBean entries. Each entry exposes
 * thumb, title, guankanbili and guankantime as strings through getters only.
 */
package com.pridavio.drawingdub.bean;

import java.util.List;

/**
 * 观看历史
 */
public class HistoricalPerspectiveBean extends BaseBean<List<HistoricalPerspectiveBean.DataBean>> {
    public static class DataBean {
        private String thumb;
        private String title;
        private String guankanbili;
        private String guankantime;
        /**
         * The only field with a setter, so code holding an entry can toggle it after the entry is
         * built; it starts false.
         */
        private boolean select;

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getGuankanbili() {
            return guankanbili;
        }

        public String getGuankantime() {
            return guankantime;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
