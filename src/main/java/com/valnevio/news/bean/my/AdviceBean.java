/*
 * Holds one page of the user's suggestions: a count and a list of ListBean rows. Each row carries
 * the author's image and nikeName, a picture address, the creation time, the text and the reply,
 * all as strings.
 */
package com.valnevio.news.bean.my;

import java.util.List;

/**
 * 我的建议：分页的建议列表，每条带回复
 */
public class AdviceBean {
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String userImg;
        private String nikeName;
        private String pictureUrl;
        private String createTime;
        private String content;
        /**
         * Null until filled, so a row that has not been answered can keep it null.
         */
        private String reply;

        public String getUserImg() {
            return userImg;
        }

        public String getNikeName() {
            return nikeName;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getReply() {
            return reply;
        }
    }
}
