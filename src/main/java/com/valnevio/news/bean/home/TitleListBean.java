/*
 * Each DataBean pairs a category's numeric id with the name shown for it; both are read-only.
 */
package com.valnevio.news.bean.home;

/**
 * One article or video category.
 */
public class TitleListBean {

    public static class DataBean {
        private int id;
        private String categoryName;

        public int getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
