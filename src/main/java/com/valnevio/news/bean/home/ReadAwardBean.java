/*
 * Tells whether a reading reward is allowed today and for this article, and gives the money as an
 * int; the two permissions are separate flags.
 */
package com.valnevio.news.bean.home;

/**
 * Data of checkArticleReadAward / articleReadAward.
 */
public class ReadAwardBean {

    public static class DataBean {
        private boolean todayPermission;
        private boolean articlePermission;
        private int money;

        public boolean isTodayPermission() {
            return todayPermission;
        }

        public boolean isArticlePermission() {
            return articlePermission;
        }

        public int getMoney() {
            return money;
        }
    }
}
