/*
 * Data holder for a paged list of activity notices: the outer object carries paging totals and the
 * entries, each a ListBean, and no field has logic or any default beyond Java's own.
 */
package com.valnevio.news.bean.my;

import java.util.List;

public class ActivityNoticeBean {

    public int count;
    public int pageCount;
    /**
     * Starts as null, not an empty list, so check it before iterating.
     */
    public List<ListBean> list;


    public static class ListBean {

        public String activityContent;
        public String activityCreateTime;
        public String activityCreateTimeStr;
        public int activityId;
        public String activityImages;
        public int activityState;
        public String activitySummary;
        public String activityTitle;
        public String activityUrl;
        public String content;
        public String createTime;
        public String imgUrl;
        public String lastUpdateTime;
        public int noticeId;
        public String summary;
        public String title;
        public int type;
        public String typeName;
        public int userId;
    }
}
