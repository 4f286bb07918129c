/*
 * Unlike its sibling beans it extends no BaseBean; only the nested DataBean holds data, one
 * username string.
 */
package com.pridavio.drawingdub.bean;

/**
 * 排行榜
 */
public class TopListBean {
    public static class DataBean {
        private String username;

        public String getUsername() {
            return username;
        }
    }
}
