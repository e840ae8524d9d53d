/*
 * Models the related items shown beside an article. Each DataBean has one item's id, type, title,
 * price, counts, media addresses and publish time, a narrower set than ArticleListBean.DataBean.
 */
package com.valnevio.news.bean.home;

/**
 * Data of /api/app/article/recommandList: related articles or videos (price in fen, palyTime in seconds).
 */
public class MoreArticleBean {

    public static class DataBean {
        private int id;
        private int type;
        private String title;
        /**
         * Fen as an int: 990 stands for 9.90 yuan.
         */
        private int price;
        private int readViewCount;
        private int hotFlag;
        private String h5Urls;
        private String imgUrls;
        private long publicTime;
        /**
         * Unlike in ArticleListBean, palyTime is a String here, so seconds such as 90 arrive as
         * text and must be parsed before any arithmetic.
         */
        private String palyTime;
        private String contentUrls;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public int getPrice() {
            return price;
        }

        public int getReadViewCount() {
            return readViewCount;
        }

        public int getHotFlag() {
            return hotFlag;
        }

        public String getH5Urls() {
            return h5Urls;
        }

        public String getImgUrls() {
            return imgUrls;
        }

        public long getPublicTime() {
            return publicTime;
        }

        public String getPalyTime() {
            return palyTime;
        }

        public String getContentUrls() {
            return contentUrls;
        }
    }
}
