/*
 * Each DataBean is one ranked user with nickname, image, income and a long id; DataBean has no
 * rank field of its own.
 */
package com.valnevio.news.bean.rank;

/**
 * Ranking list (/api/app/rank/all); each DataBean is one ranked user.
 */
public class RankBean {

    public static class DataBean {
        private String nickName;
        /**
         * A long, unlike the int user ids in the comment beans.
         */
        private long id;
        private String userImg;
        private int income;

        public String getNickName() {
            return nickName;
        }

        public long getId() {
            return id;
        }

        public String getUserImg() {
            return userImg;
        }

        public int getIncome() {
            return income;
        }
    }
}
