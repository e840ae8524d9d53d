/*
 * Response wrapper for ad placement settings: a result flag and a code, plus a DataBean holding
 * four lists of placement descriptors. The three nested descriptor classes share the same five
 * fields but are distinct types, so a list of one cannot be passed to a setter that expects
 * another. homeImageAdList reuses ArticleAdListBean instead of having its own class. All fields
 * start at their defaults, and every list is null until its setter runs.
 */
package com.valnevio.news.bean.home;

import java.util.List;

public class AdvertisingBean {

    /**
     * result and code are stored as given, and nothing here checks them against each other.
     */
    private boolean result;
    private int code;
    /**
     * Null until setData is called, in which case toString prints data=null.
     */
    private DataBean data;

    @Override
    public String toString() {
        // data is appended through DataBean's inherited Object.toString, so the output shows
        // AdvertisingBean$DataBean@ followed by a hex hash, not the ad lists themselves.
        return "AdvertisingBean{" +
                "result=" + result +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored reference, which may be null.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the four ad lists and has no toString of its own.
     */
    public static class DataBean {
        /**
         * Each list is null until set, so callers must check before iterating.
         */
        private List<ArticleAdListBean> articleAdList;
        /**
         * Typed as ArticleAdListBean, so home image entries use the same class as article entries.
         */
        private List<ArticleAdListBean> homeImageAdList;

        private List<VideoAdListBean> videoAdList;
        private List<ArticleDetailRelationListBean> articleDetailRelationList;

        public List<ArticleAdListBean> getArticleAdList() {
            return articleAdList;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show through
         * the getter.
         */
        public void setArticleAdList(List<ArticleAdListBean> articleAdList) {
            this.articleAdList = articleAdList;
        }

        public List<ArticleAdListBean> getHomeImageAdList() {
            return homeImageAdList;
        }

        public void setHomeImageAdList(List<ArticleAdListBean> homeImageAdList) {
            this.homeImageAdList = homeImageAdList;
        }

        public List<VideoAdListBean> getVideoAdList() {
            return videoAdList;
        }

        public void setVideoAdList(List<VideoAdListBean> videoAdList) {
            this.videoAdList = videoAdList;
        }

        public List<ArticleDetailRelationListBean> getArticleDetailRelationList() {
            return articleDetailRelationList;
        }

        public void setArticleDetailRelationList(List<ArticleDetailRelationListBean> articleDetailRelationList) {
            this.articleDetailRelationList = articleDetailRelationList;
        }

        /**
         * Video placement descriptor whose fields match the other two descriptor classes.
         */
        public static class VideoAdListBean {
            @Override
            public String toString() {
                // String fields are wrapped in single quotes and ints are not, and a null string
                // prints as 'null'. With values 1, 2, "a", "3", 4 the result is
                // VideoAdListBean{adPlatformType=1, locationType=2, platformAdareaId='a',
                // appListLocationIndex='3', articleCategoryId=4}.
                return "VideoAdListBean{" +
                        "adPlatformType=" + adPlatformType +
                        ", locationType=" + locationType +
                        ", platformAdareaId='" + platformAdareaId + '\'' +
                        ", appListLocationIndex='" + appListLocationIndex + '\'' +
                        ", articleCategoryId=" + articleCategoryId +
                        '}';
            }

            /**
             * adPlatformType and locationType are plain ints, and this class gives their values no
             * meaning.
             */
            private int adPlatformType;
            private int locationType;
            private String platformAdareaId;
            /**
             * Kept as a String, so any numeric use needs parsing by the caller.
             */
            private String appListLocationIndex;
            /**
             * An int field, so an unset category reads as 0.
             */
            private int articleCategoryId;

            public int getAdPlatformType() {
                return adPlatformType;
            }

            public void setAdPlatformType(int adPlatformType) {
                this.adPlatformType = adPlatformType;
            }

            public int getLocationType() {
                return locationType;
            }

            public void setLocationType(int locationType) {
                this.locationType = locationType;
            }

            public String getPlatformAdareaId() {
                return platformAdareaId;
            }

            public void setPlatformAdareaId(String platformAdareaId) {
                this.platformAdareaId = platformAdareaId;
            }

            public String getAppListLocationIndex() {
                return appListLocationIndex;
            }

            public void setAppListLocationIndex(String appListLocationIndex) {
                this.appListLocationIndex = appListLocationIndex;
            }

            public int getArticleCategoryId() {
                return articleCategoryId;
            }

            public void setArticleCategoryId(int articleCategoryId) {
                this.articleCategoryId = articleCategoryId;
            }
        }

        /**
         * Descriptor used by both articleAdList and homeImageAdList.
         */
        public static class ArticleAdListBean {

            @Override
            public String toString() {
                // Same output format as VideoAdListBean except for the class name prefix.
                return "ArticleAdListBean{" +
                        "adPlatformType=" + adPlatformType +
                        ", locationType=" + locationType +
                        ", platformAdareaId='" + platformAdareaId + '\'' +
                        ", appListLocationIndex='" + appListLocationIndex + '\'' +
                        ", articleCategoryId=" + articleCategoryId +
                        '}';
            }

            private int adPlatformType;
            private int locationType;
            private String platformAdareaId;
            /**
             * A String as in the video variant, and null until set.
             */
            private String appListLocationIndex;
            private int articleCategoryId;

            public int getAdPlatformType() {
                return adPlatformType;
            }

            public void setAdPlatformType(int adPlatformType) {
                this.adPlatformType = adPlatformType;
            }

            public int getLocationType() {
                return locationType;
            }

            public void setLocationType(int locationType) {
                this.locationType = locationType;
            }

            public String getPlatformAdareaId() {
                return platformAdareaId;
            }

            public void setPlatformAdareaId(String platformAdareaId) {
                this.platformAdareaId = platformAdareaId;
            }

            public String getAppListLocationIndex() {
                return appListLocationIndex;
            }

            public void setAppListLocationIndex(String appListLocationIndex) {
                this.appListLocationIndex = appListLocationIndex;
            }

            public int getArticleCategoryId() {
                return articleCategoryId;
            }

            public void setArticleCategoryId(int articleCategoryId) {
                this.articleCategoryId = articleCategoryId;
            }
        }

        /**
         * Descriptor for articleDetailRelationList, with the same fields as the other two.
         */
        public static class ArticleDetailRelationListBean {

            @Override
            public String toString() {
                // Same layout as the other two toString methods, prefixed
                // ArticleDetailRelationListBean.
                return "ArticleDetailRelationListBean{" +
                        "adPlatformType=" + adPlatformType +
                        ", locationType=" + locationType +
                        ", platformAdareaId='" + platformAdareaId + '\'' +
                        ", appListLocationIndex='" + appListLocationIndex + '\'' +
                        ", articleCategoryId=" + articleCategoryId +
                        '}';
            }

            /**
             * When not set, the ints default to 0 and the Strings to null.
             */
            private int adPlatformType;
            private int locationType;
            private String platformAdareaId;
            private String appListLocationIndex;
            private int articleCategoryId;

            public int getAdPlatformType() {
                return adPlatformType;
            }

            public void setAdPlatformType(int adPlatformType) {
                this.adPlatformType = adPlatformType;
            }

            public int getLocationType() {
                return locationType;
            }

            public void setLocationType(int locationType) {
                this.locationType = locationType;
            }

            public String getPlatformAdareaId() {
                return platformAdareaId;
            }

            public void setPlatformAdareaId(String platformAdareaId) {
                this.platformAdareaId = platformAdareaId;
            }

            public String getAppListLocationIndex() {
                return appListLocationIndex;
            }

            public void setAppListLocationIndex(String appListLocationIndex) {
                this.appListLocationIndex = appListLocationIndex;
            }

            public int getArticleCategoryId() {
                return articleCategoryId;
            }

            public void setArticleCategoryId(int articleCategoryId) {
                this.articleCategoryId = articleCategoryId;
            }
        }
    }
}
