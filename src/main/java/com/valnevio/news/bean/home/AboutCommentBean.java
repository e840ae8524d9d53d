/*
 * Models one page of comments as DataBean entries: each is a top-level comment with author, time,
 * text and a nested list of CommentsBean replies that carry only nickname, user id and text. The
 * outer class has no fields of its own, so callers work with DataBean directly.
 */
package com.valnevio.news.bean.home;

import java.util.List;

/**
 * Data of /api/app/article/queryArticleCommentByApp: one page of comments (commentType new, hot or quality).
 */
public class AboutCommentBean {

    /**
     * One top-level comment; commentType stays a raw string, so callers compare it with the type
     * names themselves.
     */
    public static class DataBean {
        private int commentId;
        private String commentType;
        private int userId;
        private String userNickName;
        private String userHeadImg;
        /**
         * commitTime stays a String; nothing here parses it into a date.
         */
        private String commitTime;
        private String content;
        /**
         * Null unless filled, since nothing in this class assigns it or gives it an empty list.
         */
        private List<CommentsBean> comments;

        public int getCommentId() {
            return commentId;
        }

        public String getCommentType() {
            return commentType;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getCommitTime() {
            return commitTime;
        }

        public String getContent() {
            return content;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        /**
         * One reply under a DataBean; it has no id or time of its own.
         */
        public static class CommentsBean {
            private String userNickName;
            private int userId;
            private String content;

            public String getUserNickName() {
                return userNickName;
            }

            public int getUserId() {
                return userId;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
