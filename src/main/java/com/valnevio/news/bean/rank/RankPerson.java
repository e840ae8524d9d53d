/*
 * Gives the user's own nickname, image, rank number, income and two totals, totalCommissionCount
 * and totalUserCount, all as values read through getters.
 */
package com.valnevio.news.bean.rank;

/**
 * The user's own ranking header (/api/app/rank/person).
 */
public class RankPerson {

    public static class DataBean {
        private String nickName;
        private String userImg;
        /**
         * A single number rather than a position in a list; whether it starts from 0 or 1 isn't
         * fixed here.
         */
        private int rank;
        private int totalCommissionCount;
        private int totalUserCount;
        private int income;

        public String getNickName() {
            return nickName;
        }

        public String getUserImg() {
            return userImg;
        }

        public int getRank() {
            return rank;
        }

        public int getTotalCommissionCount() {
            return totalCommissionCount;
        }

        public int getTotalUserCount() {
            return totalUserCount;
        }

        public int getIncome() {
            return income;
        }
    }
}
