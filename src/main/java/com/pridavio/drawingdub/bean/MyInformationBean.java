/*
 * A BaseBean whose payload is a single DataBean rather than a list. Every field is a string read
 * only through its getter, so numbers and dates arrive unparsed and callers must convert them.
 */
package com.pridavio.drawingdub.bean;

/**
 * 个人资料
 */
public class MyInformationBean extends BaseBean<MyInformationBean.DataBean> {
    public static class DataBean {
        private String headpic;
        private String username;
        private String signname;
        /**
         * Held unmasked. Utils.settingphone turns an 11-digit value such as 13812345678 into
         * 138****5678.
         */
        private String tel;
        private String sex;
        private String birthday;
        private String suozaidi;
        private String jinriyuedu;
        private String leijiyuedu;
        private String yiduhuiben;

        public String getHeadpic() {
            return headpic;
        }

        public String getUsername() {
            return username;
        }

        public String getSignname() {
            return signname;
        }

        public String getTel() {
            return tel;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSuozaidi() {
            return suozaidi;
        }

        public String getJinriyuedu() {
            return jinriyuedu;
        }

        public String getLeijiyuedu() {
            return leijiyuedu;
        }

        public String getYiduhuiben() {
            return yiduhuiben;
        }
    }
}
