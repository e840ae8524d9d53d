/*
 * Gives an article's comment total together with a list of hot comments. Each HotCommentsBean
 * mirrors a top-level comment and nests CommentsBean replies holding nickname, user id and text.
 * totalComments is its own count and is not derived from the list.
 */
package com.valnevio.news.bean.home;

import java.util.List;

/**
 * Data of /api/app/article/queryArticleCommentsAndTotalByApp: comment total and hot comments.
 */
public class ArtivcleHotBean {

    public static class DataBean {
        /**
         * Independent of hotComments.size(): with 57 comments of which 3 are hot, this is 57 while
         * the list holds 3.
         */
        private int totalComments;
        private List<HotCommentsBean> hotComments;

        public int getTotalComments() {
            return totalComments;
        }

        public List<HotCommentsBean> getHotComments() {
            return hotComments;
        }

        /**
         * Same shape as AboutCommentBean.DataBean but without userId, and a distinct class, so the
         * two types can't be passed in place of each other.
         */
        public static class HotCommentsBean {
            private int commentId;
            private String commentType;
            private String userNickName;
            private String userHeadImg;
            private String commitTime;
            private String content;
            /**
             * Null unless filled; nothing here assigns it or supplies an empty list.
             */
            private List<CommentsBean> comments;

            public int getCommentId() {
                return commentId;
            }

            public String getCommentType() {
                return commentType;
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
}
