/*
 * Wraps the bound user in two levels: DataBeanX holds a DataBean with the image, sex code and
 * nickname, so readers call getData() first.
 */
package com.valnevio.news.bean.my;

/**
 * Answer of bindingWxByMobile: the user as it is after WeChat is bound.
 */
public class BindWxBean {

    public static class DataBeanX {
        private DataBean data;

        public DataBean getData() {
            return data;
        }
    }

    public static class DataBean {
        private String userImg;
        private int sex;
        private String nickname;

        public String getUserImg() {
            return userImg;
        }

        public int getSex() {
            return sex;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
