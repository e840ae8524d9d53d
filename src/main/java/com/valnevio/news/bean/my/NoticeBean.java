/*
 * One page of notices: count and pageCount for paging and list for the entries; public fields
 * only, with list null until set.
 */
package com.valnevio.news.bean.my;

import java.util.List;

public class NoticeBean {

    public int count;
    public int pageCount;
    public List<ListBean> list;

    public static class ListBean {

        public String activityCreateTime;
        public int activityId;
        public int activityState;
        public String activityTitle;
        public String activityUrl;
        public String content;
        public String createTime;
        /**
         * A long next to the createTime text, so times can be compared numerically without
         * parsing.
         */
        public long createTimestamp;
        public String imgUrl;
        public String lastUpdateTime;
        public int noticeId;
        public int openType;
        /**
         * Defaults to false, so an entry reads as unread until this is set to true.
         */
        public boolean readed;
        public String summary;
        public String title;
        public int type;
        public String typeName;
        public int userId;
    }
}
