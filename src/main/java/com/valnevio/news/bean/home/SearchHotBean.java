/*
 * Each DataBean holds one hot search entry's title and its adId, read through getters only.
 */
package com.valnevio.news.bean.home;

/**
 * Data of /api/app/article/findSerachTopList: hot search terms (adId 0 = plain term).
 */
public class SearchHotBean {

    public static class DataBean {
        private String title;
        private int adId;

        public String getTitle() {
            return title;
        }

        public int getAdId() {
            return adId;
        }
    }
}
