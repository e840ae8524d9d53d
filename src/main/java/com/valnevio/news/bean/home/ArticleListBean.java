/*
 * Describes one page of article and video rows. Each DataBean carries ids, category, display
 * texts, media addresses, flags, counters, price, publish time and the author's image and name,
 * all read-only through getters. Nothing here checks type against which fields are set.
 */
package com.valnevio.news.bean.home;

/**
 * Data of /api/app/article/list and /api/app/article/search: one page of articles and videos.
 */
public class ArticleListBean {

    /**
     * type 1 article, 2 video, 3 article with author, 4 video with author; palyTime in seconds, price in fen.
     */
    public static class DataBean {
        private int id;
        /**
         * An int code passed through unchecked; values outside the documented four are kept as
         * they are.
         */
        private int type;
        private int videoType;
        private String title;
        private int categoryId;
        private String h5Urls;
        private String contentUrls;
        private String imgUrls;
        /**
         * Whole seconds as an int; for example, 125 means 2 minutes 5 seconds.
         */
        private int palyTime;
        /**
         * Both flags are ints, not booleans, so callers test their values themselves.
         */
        private int hotFlag;
        private int topFlag;
        /**
         * Held as a long; this class does no conversion or formatting.
         */
        private long publicTime;
        /**
         * An int in fen: 150 stands for 1.50 yuan, so divide by 100 before showing it.
         */
        private int price;
        private int readViewCount;
        private int commentCount;
        private String articleFrom;
        private String authorImg;
        private String authorName;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getVideoType() {
            return videoType;
        }

        public String getTitle() {
            return title;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getH5Urls() {
            return h5Urls;
        }

        public String getContentUrls() {
            return contentUrls;
        }

        public String getImgUrls() {
            return imgUrls;
        }

        public int getPalyTime() {
            return palyTime;
        }

        public int getHotFlag() {
            return hotFlag;
        }

        public int getTopFlag() {
            return topFlag;
        }

        public long getPublicTime() {
            return publicTime;
        }

        public int getPrice() {
            return price;
        }

        public int getReadViewCount() {
            return readViewCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getArticleFrom() {
            return articleFrom;
        }

        public String getAuthorImg() {
            return authorImg;
        }

        public String getAuthorName() {
            return authorName;
        }
    }
}
