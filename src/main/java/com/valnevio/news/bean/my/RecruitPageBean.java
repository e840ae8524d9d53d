/*
 * A page of recruit rows: count and pageCount for paging and list for the ListBean entries, which
 * add a debug toString.
 */
package com.valnevio.news.bean.my;

import java.util.List;

public class RecruitPageBean {

    public int count;
    public int pageCount;
    public List<ListBean> list;

    public static class ListBean {

        public int contribution;
        public String createTime;
        public String createTimeString;
        public String masterBingTime;
        public String mobile;
        public String nickname;
        public int reward;
        public int state;
        public int userId;
        public String userImg;
        public int validPrentice;

        /**
         * Builds one line of debug text; string fields are wrapped in single quotes and a null one
         * prints as 'null', so contribution 2 with nickname null gives ListBean{contribution=2,
         * ..., nickname='null', ...}. createTimeString is left out, so a new field appears here
         * only if added by hand.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "contribution=" + contribution +
                    ", createTime='" + createTime + '\'' +
                    ", masterBingTime='" + masterBingTime + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", reward=" + reward +
                    ", state=" + state +
                    ", userId=" + userId +
                    ", userImg='" + userImg + '\'' +
                    ", validPrentice=" + validPrentice +
                    '}';
        }
    }
}
