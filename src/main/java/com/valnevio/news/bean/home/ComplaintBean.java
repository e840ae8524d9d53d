/*
 * Each DataBean pairs a complaint reason's numeric id with the name shown for it.
 */
package com.valnevio.news.bean.home;

/**
 * Data of /api/app/article/queryArticleComplainCategoryByApp: complaint reasons.
 */
public class ComplaintBean {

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
