/*
 * Carries the title, icon and landing page of one article share, plus the mini-program payload as
 * a raw JSON string. Nothing here parses that string.
 */
package com.valnevio.news.bean.home;

/**
 * Data of /api/app/share/article: what a share of one article carries.
 */
public class ArticleShareBean {

    /**
     * shareAppletJson holds a ShareWechatAppBean as JSON (the mini-program share).
     */
    public static class DataBean {
        private int shareId;
        private String shareContentTitle;
        private String landingPageUrl;
        private String shareContentIcon;
        /**
         * Public and without a getter, unlike the other fields; it stays a raw string until a
         * caller parses it.
         */
        public String shareAppletJson;

        public int getShareId() {
            return shareId;
        }

        public String getShareContentTitle() {
            return shareContentTitle;
        }

        public String getLandingPageUrl() {
            return landingPageUrl;
        }

        public String getShareContentIcon() {
            return shareContentIcon;
        }
    }
}
