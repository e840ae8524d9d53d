/*
 * Holds daily counters and a list of entries whose item type comes from their viewType field, so
 * one list can mix several kinds of rows.
 */
package com.valnevio.news.bean;

import com.valnevio.news.bean.video.MultiItem;

import java.util.List;

public class FootBean {

    public int todayCount;
    public int historyDateCount;
    public int yesterdayCount;
    public int todayIncome;
    /**
     * Public and not initialised, so it stays null until assigned.
     */
    public List<ListBean> list;


    /**
     * Each entry carries article or video details plus viewType, which decides the item type it
     * reports.
     */
    public static class ListBean extends MultiItem{

        public int adId;
        public String articleFrom;
        public String authorImg;
        public String authorName;
        public long browseTime;
        public String categoryId;
        public String categoryName;
        public int collectId;
        public int collectTime;
        public int commentCount;
        public String contentUrls;
        public String count;
        public String day;
        public String h5Urls;
        public int hotFlag;
        public int id;
        public String imgUrls;
        public String palyTime;
        public String platformAdareaId;
        public String price;
        public int todayIncome;
        public long publicTime;
        public int readIncomeFlag;
        public String readViewCount;
        public String title;
        public int topFlag;
        public int type;
        public int videoType;
        public int viewType;

        /**
         * Returns viewType unchanged, so an entry never given a viewType reports 0.
         */
        @Override
        public int getItemType() {
            return viewType;
        }
    }
}
