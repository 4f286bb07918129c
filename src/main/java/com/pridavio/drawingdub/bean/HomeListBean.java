/*
 * Describes a reply whose BaseBean payload is a list of video entries. Each entry has string
 * fields and a nested list of JueseBean items. Every JueseBean field is read-only text, and in
 * DataBean only issc can be changed after reading.
 */
package com.pridavio.drawingdub.bean;

import java.util.List;

/**
 * 视频列表（首页、搜索、推荐）
 */
public class HomeListBean extends BaseBean<List<HomeListBean.DataBean>> {
    public static class DataBean {
        private String id;
        private String title;
        private String video;
        private String thumb;
        private String issc;
        private String vip_jibie;
        private List<JueseBean> juese;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }

        public String getThumb() {
            return thumb;
        }

        public String getIssc() {
            return issc;
        }

        /**
         * The one writable field of DataBean, so its value can be changed in place on an entry
         * already held in a list.
         */
        public void setIssc(String issc) {
            this.issc = issc;
        }

        public String getVip_jibie() {
            return vip_jibie;
        }

        /**
         * Returns the held list itself, not a copy, so changes made through it show in this entry.
         */
        public List<JueseBean> getJuese() {
            return juese;
        }

        /**
         * 配音角色：名称、头像、台词文件、角色视频
         */
        public static class JueseBean {
            private String jsese;
            private String jueseimg;
            private String lrcs;
            private String video;

            public String getJsese() {
                return jsese;
            }

            public String getJueseimg() {
                return jueseimg;
            }

            public String getLrcs() {
                return lrcs;
            }

            public String getVideo() {
                return video;
            }
        }
    }
}
